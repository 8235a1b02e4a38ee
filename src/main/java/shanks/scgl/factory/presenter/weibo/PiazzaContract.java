/*
 * Pairs a recycler view of Weibo rows with a presenter whose extra load() fetches the next piazza
 * page.
 */
package shanks.scgl.factory.presenter.weibo;

import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface PiazzaContract {
    interface View extends BaseContract.RecyclerView<Presenter, Weibo>{}
    interface Presenter extends BaseContract.Presenter{
        void load();
    }
}
