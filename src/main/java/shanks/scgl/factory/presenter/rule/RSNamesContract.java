/*
 * Defines the contract for a recycler view that lists plain string cells.
 */
package shanks.scgl.factory.presenter.rule;

import shanks.scgl.factory.presenter.BaseContract;

public interface RSNamesContract {
    interface Presenter extends BaseContract.Presenter {

    }

    interface View extends BaseContract.RecyclerView<Presenter, String> {

    }
}
