/*
 * Binds ActiveFragment's view fields from its root view and wires the portrait click. layAppBar
 * stays a plain View, so it skips castView's type check, while every other field must match its
 * declared class. The img_portrait view is bound to imgPortrait and also gets a
 * PortraitClickListener, which routes clicks to onPortraitClick.
 */
package shanks.scgl.frags.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;

public class ActiveFragment_ViewBinding implements Unbinder {
    public ActiveFragment_ViewBinding(ActiveFragment target, View source) {
        target.layAppBar = Utils.findRequiredView(source, R.id.appBar, "field 'layAppBar'");
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
        target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
        view.setOnClickListener(new PortraitClickListener(target));
        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * This is empty, so the fields and the click listener stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
