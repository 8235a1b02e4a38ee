/*
 * Pairs a view and presenter for account security: the presenter changes the password or binds an
 * outside id, and the view reports each success.
 */
package shanks.scgl.factory.presenter.user;

import shanks.scgl.factory.presenter.BaseContract;

public interface AccountSecurityContract {
    interface View extends BaseContract.View<Presenter>{
        void changeSucceed();
        void bindSucceed();
    }
    interface Presenter extends BaseContract.Presenter{
        void changePassword(String password);
        void bind3rd(String id,int type);
    }
}
