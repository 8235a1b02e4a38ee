/*
 * Contract for the user's own comment lists: a recycler view of Comment rows and a presenter that
 * sends a reply.
 */
package shanks.scgl.factory.presenter.comment;

import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.presenter.BaseContract;

public interface MyComContract {

    interface View extends BaseContract.RecyclerView<Presenter, Comment> {

    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * MyComPresenter takes these three strings in this order and passes them unchanged to
         * CommentCreateModel.
         */
        void reply(String commentId, String poemId, String reply);

    }
}
