/*
 * Adds TextHolder's required message text view to the shared base bindings. It releases that view
 * before delegating to the base unbind, and a layout missing txt_content fails as soon as binding
 * runs.
 */
package shanks.scgl.frags.message;

import android.view.View;
import android.widget.TextView;

import shanks.scgl.R;

public class ChatFragment$TextHolder_ViewBinding extends ChatFragment$BaseHolder_ViewBinding {
    private ChatFragment.TextHolder target;

    public ChatFragment$TextHolder_ViewBinding(ChatFragment.TextHolder textHolder, View view) {
        // Base fields are bound first, so the holder is complete once this line returns.
        super(textHolder, view);
        this.target = textHolder;
        textHolder.txtContent = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatFragment.TextHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtContent = null;

        super.unbind();
    }
}
