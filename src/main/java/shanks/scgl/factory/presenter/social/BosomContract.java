/*
 * Declares the contract for a recycler list of User items whose presenter adds nothing to the base
 * presenter.
 */
package shanks.scgl.factory.presenter.social;

import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * 好友列表契约
 */
public interface BosomContract {
    interface View extends BaseContract.RecyclerView<Presenter, User> {
    }

    interface Presenter extends BaseContract.Presenter {
    }
}
