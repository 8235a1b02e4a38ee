package shanks.scgl.frags.message;

import android.view.View;
import android.widget.TextView;

import shanks.scgl.R;

public class ChatFragment$TextHolder_ViewBinding extends ChatFragment$BaseHolder_ViewBinding {
    /**
     * Adds only txtContent on top of the shared bindings. No extra click handler is wired here.
     */
    public ChatFragment$TextHolder_ViewBinding(ChatFragment.TextHolder textHolder, View view) {
        super(textHolder, view);
        textHolder.txtContent = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
    }
}
