/*
 * Connects ChatFragment's toolbar, message list, input box, send icon and panel layout to the
 * views with the matching ids under the root. It also routes clicks on the send and face icons to
 * onSubmitClick and onFaceClick. Each required lookup fails with the quoted names in its message
 * if its id is missing or the view has the wrong type. The fields stay null until this constructor
 * has run.
 */
package shanks.scgl.frags.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shanks.scgl.R;

public class ChatFragment_ViewBinding implements Unbinder {
    public ChatFragment_ViewBinding(final ChatFragment chatFragment, View view) {
        // castView checks that the found view is the androidx Toolbar class before assigning it.
        chatFragment.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar,
                "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        chatFragment.recyclerView = Utils.castView(Utils.findRequiredView(
                view, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler,
                "field 'recyclerView'", RecyclerView.class);
        chatFragment.editContent = Utils.castView(Utils.findRequiredView(
                view, R.id.txt_content, "field 'editContent'"), R.id.txt_content,
                "field 'editContent'", EditText.class);

        // The send icon is both a field and a click target, so one lookup serves both.
        View view1 = Utils.findRequiredView(view, R.id.img_submit,
                "field 'imgSubmit' and method 'onSubmitClick'");
        chatFragment.imgSubmit = Utils.castView(view1, R.id.img_submit,
                "field 'imgSubmit'", ImageView.class);
        // Debouncing drops repeated taps that arrive before the first one is handled, so a fast
        // double tap calls onSubmitClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                chatFragment.onSubmitClick();
            }
        });
        // The panel root is cast to KPSwitchFSPanelFrameLayout; a plain layout with this id fails
        // the cast.
        chatFragment.panelSwitchRoot = Utils.castView(Utils.findRequiredView(
                view, R.id.panel_switch_root, "field 'panelSwitchRoot'"),
                R.id.panel_switch_root, "field 'panelSwitchRoot'",
                KPSwitchFSPanelFrameLayout.class);
        // The face icon gets only a click handler and no field, so the fragment cannot reach this
        // view through a field.
        View view2 = Utils.findRequiredView(view, R.id.img_face,
                "method 'onFaceClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                chatFragment.onFaceClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
