/*
 * Runs registration in two calls: verify validates the form and sends a RegisterModel without a
 * code to AccountHelper.verify, and register sends one with the code to AccountHelper.register.
 * Both pass this presenter as callback, so onDataLoaded separates them by the returned user,
 * treating null as verification success and non-null as registration success. Errors from either
 * call arrive through onDataNotAvailable.
 */
package shanks.scgl.factory.presenter.account;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;
import shanks.scgl.utils.RegexUtil;

public class RegisterPresenter extends BasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter, DataSource.Callback<User>{

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    /**
     * Rules run in order, mobile format, name length 2 to 6 and Chinese text, password length 8 to
     * 15, then equality, and only the first failure is shown. A 16-character password gives the
     * password error even if rePassword matches.
     */
    @Override
    public void verify(String phone,String name, String password, String rePassword) {
        // 调用开始方法
        start();
        RegisterContract.View view = getView();
        // 进行校验
        if (!RegexUtil.checkMobile(phone)) {
            view.showError(R.string.data_account_register_invalid_parameter_mobile);
        } else if (name.length() < 2 || name.length() > 6 || !RegexUtil.isChinese(name)) {
            view.showError(R.string.data_account_register_invalid_parameter_name);
        } else if (password.length() < 8 || password.length() > 15) {
            view.showError(R.string.data_account_register_invalid_parameter_password);
        } else if (!password.equals(rePassword)) {
            view.showError(R.string.data_account_register_invalid_re_password);
        } else {
            // 调用网络接口进行注册校验
            AccountHelper.verify(new RegisterModel("+86 "+phone,password,name, Account.getPushId()),this);
        }
    }

    /**
     * No checks happen here: phone, name and password are sent as given, the phone again prefixed
     * with "+86 ", so callers must pass values verify already accepted.
     */
    @Override
    public void register(String phone, String name, String password, String icCode) {
        start();
        AccountHelper.register(new RegisterModel("+86 "+phone,password,name,icCode,Account.getPushId()),this);
    }

    @Override
    public void onDataLoaded(final User user) {
        // 当网络返回并且数据保存到本地成功的情况下触发
        // 当前方法是运行在子线程，需要回到主线程
        final RegisterContract.View view=getView();
        if (view==null){
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                if (user==null) {
                    view.verifySuccess();
                }else {
                    view.registerSuccess();
                }
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        // 网络请求失败或者请求成功但未通过数据库时触发
        final RegisterContract.View view=getView();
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
