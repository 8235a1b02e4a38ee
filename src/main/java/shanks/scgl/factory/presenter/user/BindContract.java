/*
 * Pairs a view and presenter for binding a phone or email: the presenter requests a verification
 * code or submits one, and the view hears which step succeeded.
 */
package shanks.scgl.factory.presenter.user;

import shanks.scgl.factory.presenter.BaseContract;

public interface BindContract {
    interface View extends BaseContract.View<Presenter>{
        void getIcSuccess();
        void bindSuccess();
    }
    interface Presenter extends BaseContract.Presenter{
        void phoneBind(String phone,String code);
        void emailBind(String email,String code);
        void getSmsIc(String phone);
        void getEmailIc(String email);
    }
}
