/*
 * Pairs a presenter that performs a sign-in with a view that is told when the sign-in has
 * finished.
 */
package shanks.scgl.factory.presenter.personal;

import shanks.scgl.factory.presenter.BaseContract;

public interface MemCenterContract {
    interface Presenter extends BaseContract.Presenter {
        void sign();
    }

    interface View extends BaseContract.View<Presenter>{
        void onSigned();
    }
}
