/*
 * Pairs a presenter with no extra methods with a recycler view that lists users for the fans
 * screen.
 */
package shanks.scgl.factory.presenter.personal;

import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.BaseContract;

public interface FansContract {
    interface Presenter extends BaseContract.Presenter {
    }

    interface View extends BaseContract.RecyclerView<Presenter, User> {
    }
}
