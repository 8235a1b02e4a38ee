/*
 * Pairs a presenter that requests a code by SMS or email and logs in with phone or email plus that
 * code, with a view told whether the code was obtained or login succeeded.
 */
package shanks.scgl.factory.presenter.account;

import shanks.scgl.factory.presenter.BaseContract;

public interface LoginIcContract {
    interface Presenter extends BaseContract.Presenter{
        void smsLogin(String phone,String ic);
        void emailLogin(String email,String ic);
        void getSmsIc(String phone);
        void getEmailIc(String email);
    }
    // override Presenter return type
    interface View extends BaseContract.View<Presenter>{
        void getIcSuccess();
        void loginSuccess();
    }
}
