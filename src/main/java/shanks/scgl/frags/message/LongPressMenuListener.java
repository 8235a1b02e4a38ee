package shanks.scgl.frags.message;

import shanks.scgl.factory.data.helper.MessageHelper;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.utils.DialogUtil;

/**
 * The long-press menu of a message (dialog_context_message_long_click): item 0 deletes it here;
 * the chat follows the deletion through its message repository.
 */
public final class LongPressMenuListener implements DialogUtil.ContextClickListener {
    public final ChatFragment fragment;
    public final Message message;

    public LongPressMenuListener(ChatFragment fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSelected(int which) {
        if (which == 0) {
            MessageHelper.deleteFromLocal(message);
        }
    }
}
