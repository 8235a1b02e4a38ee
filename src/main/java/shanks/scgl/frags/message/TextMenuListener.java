/*
 * Copies a text message's content to the system clipboard when the first menu item is picked and
 * confirms the copy with a toast. Other items do nothing.
 */
package shanks.scgl.frags.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.utils.DialogUtil;

/**
 * The menu of a text message (dialog_context_text_message): item 0 copies its text.
 */
public final class TextMenuListener implements DialogUtil.ContextClickListener {
    public final ChatFragment fragment;
    public final Message message;

    public TextMenuListener(ChatFragment fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSelected(int which) {
        if (which == 0) {
            // requireContext throws if the chat fragment is no longer attached when the item is
            // picked.
            ClipboardManager clipboard = (ClipboardManager) fragment.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null, so only the plain message text goes to the clipboard.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, message.getContent()));
            Application.showToast(R.string.prompt_copy_succeed);
        }
    }
}
