/*
 * The code-login screen for phone or mail. type, read from the TYPE argument, decides whether the
 * get-code and submit clicks go to the SMS methods or the email methods of LoginIcPresenter.
 * showLoading disables both buttons, and showError or a sent code enables them again. A successful
 * login opens MainActivity and finishes the current activity. The host activity must be an
 * AccountTrigger.
 */
package shanks.scgl.frags.account;

import android.content.Context;
import android.widget.EditText;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import butterknife.BindView;
import butterknife.OnClick;
import shanks.scgl.R;
import shanks.scgl.activities.MainActivity;
import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.account.LoginIcContract;
import shanks.scgl.factory.presenter.account.LoginIcPresenter;

/**
 * Log in with a code sent to the phone (TYPE 0) or to the mail (TYPE 1).
 */
public class IcLoginFragment extends BaseFragment<LoginIcContract.Presenter> implements LoginIcContract.View {
    /**
     * 1 selects mail; any other value, 0 included, selects phone.
     */
    public int type;
    public AccountTrigger listener;

    @BindView(R.id.edit_identify)
    EditText editIdentify;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.loading)
    Loading loading;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The platform Button class, unlike btnSubmit's widget class; the view in the layout must be
     * of a matching type, or the binding cast fails.
     */
    @BindView(R.id.btn_get_ic)
    android.widget.Button btnGetIc;

    @Override
    public final void readArguments(android.os.Bundle bundle) {
        // Without a TYPE argument the default 0 selects phone login.
        type = bundle.getInt("TYPE", 0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_ic_login;
    }

    @Override
    public final LoginIcContract.Presenter createPresenter() {
        return new LoginIcPresenter(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host activity does not implement AccountTrigger.
        listener = (AccountTrigger) context;
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        loading.start();
        btnSubmit.setEnabled(false);
        // Both buttons are locked, so no second code request or login starts while one runs.
        btnGetIc.setEnabled(false);
    }

    @Override
    public final void showError(int errorRes) {
        super.showError(errorRes);
        loading.stop();
        btnSubmit.setEnabled(true);
        btnGetIc.setEnabled(true);
    }

    @Override
    public final void getIcSuccess() {
        // A sent code ends the loading state just as an error does, so the user can type the code
        // and submit, or ask for a new code.
        Application.showToast(R.string.prompt_get_ic_success);
        loading.stop();
        btnSubmit.setEnabled(true);
        btnGetIc.setEnabled(true);
    }

    @Override
    public final void loginSuccess() {
        MainActivity.launch(activity);
        activity.finish();
    }

    @OnClick(R.id.btn_get_ic)
    public void onGetIcClick() {
        String identify = editIdentify.getText().toString();
        // onSubmitClick repeats the same type check, so both steps use the same channel.
        if (type == 1)
            ((LoginIcContract.Presenter) presenter).getEmailIc(identify);
        else
            ((LoginIcContract.Presenter) presenter).getSmsIc(identify);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        String identify = editIdentify.getText().toString();
        String code = editCode.getText().toString();
        // The identity field is read again at submit, so any edit made after requesting the code
        // is what gets sent.
        if (type == 1)
            ((LoginIcContract.Presenter) presenter).emailLogin(identify, code);
        else
            ((LoginIcContract.Presenter) presenter).smsLogin(identify, code);
    }

    @OnClick(R.id.txt_go_login)
    public void onGotoLoginClick() {
        // Whichever type is shown, the link asks the host for the phone login.
        listener.triggerPhoneLogin();
    }
}
