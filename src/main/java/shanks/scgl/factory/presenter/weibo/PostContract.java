/*
 * Pairs a recycler view of Weibo rows with a presenter that adds nothing to the base contract.
 */
package shanks.scgl.factory.presenter.weibo;

import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseContract;

public interface PostContract {
    interface View extends BaseContract.RecyclerView<Presenter, Weibo>{}
    interface Presenter extends BaseContract.Presenter{}
}
