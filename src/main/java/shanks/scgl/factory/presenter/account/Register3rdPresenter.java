/*
 * Checks the name and password entered for a third-party registration, then sends a
 * Register3rdModel with the token, type and push id to AccountHelper.register, acting as its
 * callback. Any loaded result is shown as registration success and any failure as its string
 * resource, both posted on the UI thread.
 */
package shanks.scgl.factory.presenter.account;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.account.Register3rdModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;
import shanks.scgl.utils.RegexUtil;

public class Register3rdPresenter extends BasePresenter<Register3rdContract.View> implements
        Register3rdContract.Presenter, DataSource.Callback<User>{
    public Register3rdPresenter(Register3rdContract.View view) {
        super(view);
    }

    /**
     * The user value is ignored; with the view detached the result is dropped.
     */
    @Override
    public void onDataLoaded(final User user) {
        final Register3rdContract.View view=getView();
        if (view==null){
            return;
        }
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.registerSuccess();
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        final Register3rdContract.View view=getView();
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

    /**
     * Checks run in order and stop at the first failure: name length 2 to 6 and Chinese text, then
     * password length 8 to 15, then equality. name and password must not be null, since length()
     * is called on them. For example, a 7-character name fails the first check, and "abc12345"
     * with a different rePassword passes the length check but fails equality.
     */
    @Override
    public void register3rd(String token,String name, String password, String rePassword,int type) {
        // 调用开始方法
        start();
        Register3rdContract.View view = getView();
        // 进行校验
        if (name.length() < 2 || name.length() > 6 || !RegexUtil.isChinese(name)) {
            view.showError(R.string.data_account_register_invalid_parameter_name);
        } else if (password.length() < 8 || password.length() > 15) {
            view.showError(R.string.data_account_register_invalid_parameter_password);
        } else if (!password.equals(rePassword)) {
            view.showError(R.string.data_account_register_invalid_re_password);
        } else {
            // 调用网络接口进行注册
            AccountHelper.register(new Register3rdModel(type,token,password,name,Account.getPushId()),this);
        }
    }
}
