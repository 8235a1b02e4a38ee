/*
 * Declares the presenter and view for finishing a registration from a third-party token with a
 * name, a password typed twice and an integer type.
 */
package shanks.scgl.factory.presenter.account;

import shanks.scgl.factory.presenter.BaseContract;

public interface Register3rdContract {
    interface Presenter extends BaseContract.Presenter{
        void register3rd(String token,String name,String password,String rePassword,int type);
    }
    // override Presenter return type
    interface View extends BaseContract.View<Register3rdContract.Presenter>{
        void registerSuccess();
    }
}
