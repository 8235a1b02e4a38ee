/*
 * Declares the login presenter and view: the presenter takes phone or account credentials or a QQ
 * or Sina token, and the view is told only of success or an error.
 */
package shanks.scgl.factory.presenter.account;

import shanks.scgl.factory.presenter.BaseContract;

public interface LoginContract {
    interface Presenter extends BaseContract.Presenter{
        void phoneLogin(String phone,String password);
        void accountLogin(String account,String password);
        void qqLogin(String token);
        void sinaLogin(String token);
    }
    // override Presenter return type
    interface View extends BaseContract.View<Presenter>{
        void loginSuccess();
    }
}
