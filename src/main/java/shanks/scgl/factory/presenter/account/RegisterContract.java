/*
 * Declares two-step registration: the presenter verifies phone, name and passwords and separately
 * registers with a code, while the view hears of each step's success and exposes doSubmit taking a
 * phone.
 */
package shanks.scgl.factory.presenter.account;

import shanks.scgl.factory.presenter.BaseContract;

public interface RegisterContract {
    interface Presenter extends BaseContract.Presenter{
        void register(String phone,String name,String password,String icCode);
        void verify(String phone,String name,String password,String rePassword);
    }
    // override Presenter return type
    interface View extends BaseContract.View<Presenter>{
        void registerSuccess();
        void verifySuccess();
        void doSubmit(String phone);
    }
}
