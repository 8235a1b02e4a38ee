package shanks.scgl.frags.weibo;

import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.presenter.comment.CommentContract;

/**
 * The long-press menu of one's own comment, or of any comment on one's own weibo
 * (R.array.dialog_context_comment_owner): reply, copy, or delete it.
 */
public class OwnerCommentAction extends NormalCommentAction {

    public OwnerCommentAction(CommentFragment fragment, Comment comment) {
        super(fragment, comment);
    }

    @Override
    public void onSelected(int pos) {
        if (pos == 2) ((CommentContract.Presenter) fragment.presenter).delete(comment.getId());
        else super.onSelected(pos);
    }
}
