/*
 * Drives phone-and-password login and QQ login through a LoginContract presenter, and hands
 * navigation to the other account screens to the host through AccountTrigger. Both login paths
 * refuse to start until the privacy radio is checked. The presenter reports back through
 * showLoading, showError and loginSuccess, which lock or unlock the inputs or open the main
 * screen. The QQ SDK delivers its result through onActivityResult, so the QQ login callback is
 * kept in a field and onActivityResult forwards the result to it.
 */
package shanks.scgl.frags.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import shanks.scgl.R;
import shanks.scgl.activities.MainActivity;
import shanks.scgl.common.activity.OnlineWebViewActivity;
import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.net.TencentFactory;
import shanks.scgl.factory.presenter.account.LoginContract;
import shanks.scgl.factory.presenter.account.LoginPresenter;

/**
 * The first screen of the account host: log in with phone and password, or with QQ; links to the
 * account and SMS logins and to registering.
 */
public class LoginFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.loading)
    Loading loading;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.radio_agree_privacy)
    RadioButton rbAgreePrivacy;

    public AccountTrigger listener;
    public IUiListener qqLoginCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public final LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host has to implement AccountTrigger; otherwise attaching fails with
        // ClassCastException.
        listener = (AccountTrigger) context;
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        loading.start();
        // The inputs and the submit button stay disabled until showError enables them again. On
        // success they are left disabled, because the activity finishes.
        editPhone.setEnabled(false);
        editPassword.setEnabled(false);
        btnSubmit.setEnabled(false);
    }

    @Override
    public final void showError(int errorRes) {
        super.showError(errorRes);
        // Undoes everything showLoading did, so the user can correct the input and retry.
        loading.stop();
        editPhone.setEnabled(true);
        editPassword.setEnabled(true);
        btnSubmit.setEnabled(true);
    }

    @Override
    public final void loginSuccess() {
        MainActivity.launch(activity);
        // Finishing after the launch means that going back from the main screen does not return to
        // this login screen.
        activity.finish();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // The agreement check comes first: without it, no presenter call is made and no loading
        // state is entered.
        if (!rbAgreePrivacy.isChecked()) {
            Application.showToast(R.string.prompt_agree_privacy);
            return;
        }
        // Phone and password are passed as typed, with no trimming or empty check here.
        String phone = editPhone.getText().toString();
        String password = editPassword.getText().toString();
        ((LoginContract.Presenter) presenter).phoneLogin(phone, password);
    }

    @OnClick(R.id.txt_go_register)
    public void onGotoRegisterClick() {
        listener.triggerRegister();
    }

    @OnClick(R.id.txt_go_account_login)
    public void onGotoAccountLoginClick() {
        listener.triggerAccountLogin();
    }

    @OnClick(R.id.txt_go_sms_login)
    public void onGotoSmsLoginClick() {
        listener.triggerSmsLogin();
    }

    @OnClick(R.id.txt_view_privacy)
    public void onViewPrivacyClick() {
        OnlineWebViewActivity.startPrivacyPage(activity, getString(R.string.privacy));
    }

    @OnClick(R.id.txt_privacy_link)
    public void onPrivacyLinkClick() {
        OnlineWebViewActivity.startPrivacyPage(getContext(), getString(R.string.privacy));
    }

    /**
     * Logs in with the QQ identity; an identity no account holds is refused by the server.
     */
    @OnClick(R.id.txt_qq_login)
    public void onQQLoginClick() {
        if (!rbAgreePrivacy.isChecked()) {
            Application.showToast(R.string.prompt_agree_privacy);
            return;
        }
        // A new callback is created on each click and stored, so onActivityResult hands the SDK
        // result to the latest one. A second click replaces the earlier callback.
        qqLoginCallback = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // optString returns an empty string when the response has no openid, and the next
                // check treats that as a failed authorization. The cast assumes the SDK hands back
                // a JSONObject.
                String openId = ((JSONObject) response).optString("openid");
                if (TextUtils.isEmpty(openId)) {
                    showError(R.string.prompt_qq_auth_failed);
                } else {
                    ((LoginContract.Presenter) presenter).qqLogin(openId);
                }
            }

            @Override
            public void onError(UiError error) {
                // An SDK error and a user cancel both show the same failed-authorization prompt.
                // Because this goes through showError, the inputs are enabled again.
                showError(R.string.prompt_qq_auth_failed);
            }

            @Override
            public void onCancel() {
                showError(R.string.prompt_qq_auth_failed);
            }
        };
        TencentFactory.getInstance(getContext()).login(getHostActivity(), qqLoginCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Until a QQ login is attempted, the callback is null and results are ignored. After that,
        // every activity result is forwarded to the SDK whatever its requestCode.
        if (qqLoginCallback != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginCallback);
        }
    }
}
