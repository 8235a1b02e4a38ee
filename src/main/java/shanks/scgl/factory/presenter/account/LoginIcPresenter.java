/*
 * Validates phone or email input for code-based login, sends it with the stored push id to
 * AccountHelper, and routes the asynchronous result back to the view. Each action calls start()
 * first, then either reports a validation error on the view or hands a LoginIcModel and this
 * presenter as callback to AccountHelper. Code requests and logins share one callback pair, so
 * onDataLoaded tells them apart by whether a user came back.
 */
package shanks.scgl.factory.presenter.account;

import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.account.LoginIcModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;
import shanks.scgl.utils.RegexUtil;

public class LoginIcPresenter extends BasePresenter<LoginIcContract.View>
        implements LoginIcContract.Presenter, DataSource.Callback<User> {
    public LoginIcPresenter(LoginIcContract.View view) {
        super(view);
    }

    /**
     * A non-null user is reported as login success and a null user as the reply to a code request;
     * nothing is shown if the view is already detached.
     */
    @Override
    public void onDataLoaded(final User user) {
        final LoginIcContract.View view=getView();
        if (view==null){
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                if (user!=null) {
                    view.loginSuccess();
                }else {
                    view.getIcSuccess();
                }
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        final LoginIcContract.View view=getView();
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

    @Override
    public void smsLogin(String phone, String code) {
        // start() runs even when validation then fails. A valid phone p is sent as "+86 " + p,
        // with the email slot empty and the code third.
        start();
        LoginIcContract.View view = getView();
        // 校验
        if (!RegexUtil.checkMobile(phone)) {
            view.showError(R.string.data_account_register_invalid_parameter_mobile);
        } else if (TextUtils.isEmpty(code) || code.length()!=6) {
            view.showError(R.string.data_account_invalid_identify_code);
        } else {
            // 调用网络接口进行登录
            AccountHelper.login(new LoginIcModel("+86 "+phone,"",code,Account.getPushId()),this);
        }
    }

    /**
     * Mirrors smsLogin with the slots swapped: the phone is empty and the email goes second.
     */
    @Override
    public void emailLogin(String email, String code) {
        start();
        LoginIcContract.View view = getView();
        // 校验
        if (!RegexUtil.checkEmail(email)) {
            view.showError(R.string.data_account_register_invalid_parameter_email);
        } else if (TextUtils.isEmpty(code) || code.length()!=6) {
            view.showError(R.string.data_account_invalid_identify_code);
        } else {
            // 调用网络接口进行登录
            AccountHelper.login(new LoginIcModel("",email,code,Account.getPushId()),this);
        }
    }

    /**
     * Only the phone is checked here; the model carries an empty string in the code position.
     */
    @Override
    public void getSmsIc(String phone) {
        start();
        LoginIcContract.View view = getView();
        // 校验
        if (!RegexUtil.checkMobile(phone)) {
            view.showError(R.string.data_account_register_invalid_parameter_mobile);
        } else {
            // 调用网络接口获取验证码
            AccountHelper.getIc(new LoginIcModel("+86 "+phone,"","",Account.getPushId()),this);
        }
    }

    @Override
    public void getEmailIc(String email) {
        start();
        LoginIcContract.View view = getView();
        // 校验
        if (!RegexUtil.checkEmail(email)) {
            view.showError(R.string.data_account_register_invalid_parameter_email);
        } else {
            // 调用网络接口获取验证码
            AccountHelper.getIc(new LoginIcModel("",email,"",Account.getPushId()),this);
        }
    }
}
