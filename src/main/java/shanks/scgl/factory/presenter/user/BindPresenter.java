/*
 * Validates phone or email input and verification codes, then sends either a code request or a
 * bind request through AccountHelper, with this presenter as the callback. Both kinds of request
 * share onDataLoaded and onDataNotAvailable, so the result object decides which success the view
 * hears. Results are posted to the UI thread, and a null view drops them.
 */
package shanks.scgl.factory.presenter.user;

import androidx.annotation.StringRes;
import android.text.TextUtils;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.user.BindModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BasePresenter;
import shanks.scgl.utils.RegexUtil;

public class BindPresenter extends BasePresenter<BindContract.View>
                            implements BindContract.Presenter, DataSource.Callback<User> {
    public BindPresenter(BindContract.View view) {
        super(view);
    }

    @Override
    public void onDataLoaded(final User user) {
        final BindContract.View view=getView();
        if(view==null)return;
        // The view is touched only inside the UI-thread action.
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                    if(user!=null)
                        view.bindSuccess();
                    else view.getIcSuccess();
            }
        });
    }

    @Override
    public void onDataNotAvailable(@StringRes final int strRes) {
        final BindContract.View view=getView();
        if(view==null)return;
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                view.showError(strRes);
            }
        });
    }

    @Override
    public void phoneBind(String phone, String code) {
        // start() runs before validation, so it also runs when the input is rejected and no
        // request is sent.
        start();
        BindContract.View view=getView();
        // A valid mobile number is later sent as "+86 " plus the number, with the email slot of
        // BindModel left empty.
        if(!RegexUtil.checkMobile(phone)){
            view.showError(R.string.data_account_register_invalid_parameter_mobile);
        }else if(TextUtils.isEmpty(code)||code.length()!=6){
            view.showError(R.string.data_account_invalid_identify_code);
        }else {
            //到网络中绑定
            AccountHelper.bind(new BindModel("+86 "+phone,"",code,
                    Account.getPushId()),this);
        }
    }

    @Override
    public void emailBind(String email, String code) {
        start();
        BindContract.View view=getView();
        // Mirrors phoneBind with the fields swapped: the email goes in the second BindModel slot
        // and the phone slot stays empty.
        if(!RegexUtil.checkEmail(email)){
            view.showError(R.string.data_account_register_invalid_parameter_email);
        }else if(TextUtils.isEmpty(code)||code.length()!=6){
            view.showError(R.string.data_account_invalid_identify_code);
        }else {
            //到网络中绑定
            AccountHelper.bind(new BindModel("",email,code,
                    Account.getPushId()),this);
        }
    }

    @Override
    public void getSmsIc(String phone) {
        start();
        BindContract.View view=getView();
        // A code request reuses BindModel with an empty code; only the mobile format is checked
        // before sending.
        if(!RegexUtil.checkMobile(phone)){
            view.showError(R.string.data_account_register_invalid_parameter_mobile);
        }else{
            //到网络中获取Ic
            AccountHelper.getUserIc(new BindModel("+86 "+phone,"","",
                    Account.getPushId()),this);
        }
    }

    @Override
    public void getEmailIc(String email) {
        start();
        BindContract.View view=getView();
        // Same as getSmsIc but for email; its reply reaches onDataLoaded just as a bind reply
        // does.
        if(!RegexUtil.checkEmail(email)){
            view.showError(R.string.data_account_register_invalid_parameter_email);
        }else{
            //到网络中获取Ic
            AccountHelper.getUserIc(new BindModel("",email,"",
                    Account.getPushId()),this);
        }
    }
}
