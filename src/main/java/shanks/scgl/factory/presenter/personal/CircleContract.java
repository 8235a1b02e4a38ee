/*
 * Defines the presenter and view pair for a Weibo feed screen whose presenter takes a local banner
 * image path and whose view receives the updated user card.
 */
package shanks.scgl.factory.presenter.personal;

import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface CircleContract {
    interface Presenter extends BaseContract.Presenter {
        void setBanner(String path);
    }

    interface View extends BaseContract.RecyclerView<Presenter, Weibo> {
        void onBannerUpdated(UserCard userCard);
    }
}
