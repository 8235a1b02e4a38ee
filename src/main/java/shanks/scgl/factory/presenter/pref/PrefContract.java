/*
 * Defines an empty presenter/view pair for the preferences screen.
 */
package shanks.scgl.factory.presenter.pref;

import shanks.scgl.factory.presenter.BaseContract;

public interface PrefContract {
    interface Presenter extends BaseContract.Presenter {

    }

    interface View extends BaseContract.View<Presenter> {

    }
}
