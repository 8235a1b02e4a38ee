/*
 * Contract for the comment list of one post: a recycler view of Comment rows and a presenter that
 * deletes by comment id.
 */
package shanks.scgl.factory.presenter.comment;

import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.presenter.BaseContract;

public interface CommentContract {

    interface View extends BaseContract.RecyclerView<Presenter, Comment> {

    }

    interface Presenter extends BaseContract.Presenter {

        void delete(String cid);

    }

}
