/*
 * Checks password or token logins, builds the matching request model with the stored push id, and
 * passes it with this presenter as callback to AccountHelper.login. Password logins use LoginModel
 * and third-party logins use Login3rdModel. Results come back through onDataLoaded or
 * onDataNotAvailable and are posted to the view on the UI thread.
 */
package shanks.scgl.factory.presenter.account;

import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.account.Login3rdModel;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter,DataSource.Callback<User>{
    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void phoneLogin(String phone, String password) {
        start();
        LoginContract.View view=getView();
        // Only emptiness is checked, with no format test; null or "" in either field gives the
        // generic invalid-parameter error.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)){
            view.showError(R.string.data_account_login_invalid_parameter);
        }else{
            // The account slot is null and the phone goes second with the "+86 " prefix;
            // accountLogin fills the opposite slot and leaves the phone null.
            AccountHelper.login(new LoginModel(null,"+86 "+phone,password, Account.getPushId()),this);
        }
    }

    @Override
    public void accountLogin(String account, String password) {
        start();
        LoginContract.View view=getView();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)){
            view.showError(R.string.data_account_login_invalid_parameter);
        }else{
            AccountHelper.login(new LoginModel(account,null,password, Account.getPushId()),this);
        }

    }

    @Override
    public void qqLogin(String token) {
        start();
        LoginContract.View view=getView();
        if (TextUtils.isEmpty(token)){
            view.showError(R.string.prompt_qq_auth_failed);
        }else{
            // qqLogin passes type 0 and sinaLogin passes 1 to the same model; an empty token is
            // instead reported as a failed authorization.
            AccountHelper.login(new Login3rdModel(token,0, Account.getPushId()),this);
        }
    }

    @Override
    public void sinaLogin(String token) {
        start();
        LoginContract.View view=getView();
        if (TextUtils.isEmpty(token)){
            view.showError(R.string.prompt_sina_auth_failed);
        }else{
            AccountHelper.login(new Login3rdModel(token,1, Account.getPushId()),this);
        }
    }

    /**
     * The returned user is not inspected, so any loaded result, null included, is shown as login
     * success.
     */
    @Override
    public void onDataLoaded(final User user) {
        final LoginContract.View view=getView();
        if (view==null){
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.loginSuccess();
            }
        });
    }

    /**
     * Shows the failure's string resource, dropping it when no view is attached.
     */
    @Override
    public void onDataNotAvailable(final int strRes) {
        final LoginContract.View view=getView();
        if (view==null){
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.showError(strRes);
            }
        });
    }
}
