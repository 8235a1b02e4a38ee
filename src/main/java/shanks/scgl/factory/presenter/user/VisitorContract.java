/*
 * Pairs a recycler view of Visitor rows with a presenter that adds no methods beyond the base
 * contract.
 */
package shanks.scgl.factory.presenter.user;

import shanks.scgl.factory.model.db.scgl.Visitor;
import shanks.scgl.factory.presenter.BaseContract;

public interface VisitorContract {
    interface View extends BaseContract.RecyclerView<Presenter, Visitor>{}
    interface Presenter extends BaseContract.Presenter{}

}
