/*
 * Maps the selected position of a comment's long-press menu to an action on the CommentFragment it
 * was built for. Subclasses such as OwnerCommentAction handle further positions and pass the rest
 * back here.
 */
package shanks.scgl.frags.weibo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.utils.DialogUtil;

/**
 * The long-press menu of someone else's comment (R.array.dialog_context_comment_normal): reply,
 * as a tap does, or copy its text.
 */
public class NormalCommentAction implements DialogUtil.ContextClickListener {
    public final CommentFragment fragment;
    public final Comment comment;

    public NormalCommentAction(CommentFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onSelected(int pos) {
        // Positions follow the order of the menu array. Any other position, such as the owner's
        // delete at 2, does nothing here.
        if (pos == 0) {
            fragment.adapter.itemListener.onItemClick(comment, null);
        } else if (pos == 1) {
            ClipboardManager clipboard = (ClipboardManager) fragment.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, comment.getContent()));
            Application.showToast(R.string.prompt_copy_succeed);
        }
    }
}
