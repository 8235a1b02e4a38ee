/*
 * Wires the views that every chat message holder shares. The portrait view is required and gets a
 * debounced click listener that routes to the resend logic. Loading and time are looked up
 * optionally, so they may stay null in layouts that lack them. unbind clears the fields and
 * detaches the portrait listener.
 */
package shanks.scgl.frags.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class ChatFragment$BaseHolder_ViewBinding implements Unbinder {
    private ChatFragment.BaseHolder target;
    /**
     * Kept only so that unbind can remove the click listener from the same portrait view.
     */
    private View viewImgPortrait;

    public ChatFragment$BaseHolder_ViewBinding(final ChatFragment.BaseHolder baseHolder, View view) {
        this.target = baseHolder;
        View portrait = butterknife.internal.Utils.findRequiredView(view, R.id.img_portrait, "field 'portraitView' and method 'onRePushClick'");
        baseHolder.portraitView = butterknife.internal.Utils.castView(portrait, R.id.img_portrait, "field 'portraitView'", PortraitView.class);
        viewImgPortrait = portrait;
        portrait.setOnClickListener(new RePushClickListener(baseHolder));
        // Uses plain findViewById instead of findRequiredView, so layouts without these views bind
        // them to null; bindCommon checks for that.
        baseHolder.loading = butterknife.internal.Utils.castView(view.findViewById(R.id.loading), R.id.loading, "field 'loading'", Loading.class);
        baseHolder.txtTime = butterknife.internal.Utils.castView(view.findViewById(R.id.txt_time), R.id.txt_time, "field 'txtTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatFragment.BaseHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portraitView = null;
        target.loading = null;
        target.txtTime = null;

        viewImgPortrait.setOnClickListener(null);
        viewImgPortrait = null;
    }
}
