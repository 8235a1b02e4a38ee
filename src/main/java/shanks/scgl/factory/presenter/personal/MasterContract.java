/*
 * Pairs a presenter that takes a local banner image path with a plain view that receives the
 * updated user card.
 */
package shanks.scgl.factory.presenter.personal;

import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.presenter.BaseContract;

public interface MasterContract {
    interface Presenter extends BaseContract.Presenter {
        void setBanner(String path);
    }

    interface View extends BaseContract.View<Presenter> {
        void onBannerUpdated(UserCard userCard);
    }
}
