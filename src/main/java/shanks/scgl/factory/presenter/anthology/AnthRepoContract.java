/*
 * Pairs a presenter that has no extra methods with a recycler view that lists Anthology items.
 */
package shanks.scgl.factory.presenter.anthology;

import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.presenter.BaseContract;

public interface AnthRepoContract {
    interface Presenter extends BaseContract.Presenter {

    }

    interface View extends BaseContract.RecyclerView<Presenter, Anthology> {

    }
}
