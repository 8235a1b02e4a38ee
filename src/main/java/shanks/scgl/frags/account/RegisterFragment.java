/*
 * Phone sign-up screen with a QQ alternative; both paths first require the privacy radio button to
 * be checked. Submitting stores phone, name and password in fields and asks the presenter to
 * verify them along with the repeated password; on success the stored phone goes to the host's
 * identify step. The QQ path starts a login through TencentFactory with a callback kept in a
 * field. onActivityResult forwards the returned result to that callback, and a non-empty openid
 * moves the host to third-party registration. The presenter drives showLoading, showError and
 * registerSuccess to lock, unlock or leave the form.
 */
package shanks.scgl.frags.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.net.TencentFactory;

import shanks.scgl.factory.presenter.account.RegisterContract;
import shanks.scgl.factory.presenter.account.RegisterPresenter;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import org.json.JSONObject;

import shanks.scgl.R;
import shanks.scgl.activities.MainActivity;
import shanks.scgl.common.activity.OnlineWebViewActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class RegisterFragment extends BaseFragment<RegisterContract.Presenter> implements RegisterContract.View {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_re_password)
    EditText editRePassword;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.loading)
    Loading loading;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_privacy_link)
    TextView txtPrivacyLink;
    @BindView(R.id.radio_agree_privacy)
    RadioButton rbAgreePrivacy;

    public AccountTrigger listener;
    /**
     * Kept so that onActivityResult can deliver the QQ login result. It is null until the QQ
     * register link is first tapped and is replaced on each tap.
     */
    public IUiListener qqLoginCallback;
    /**
     * Filled on each accepted submit; verifySuccess reads phone after the presenter's check
     * completes.
     */
    public String phone;
    public String password;
    public String name;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public final RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        loading.start();
        editPassword.setEnabled(false);
        editName.setEnabled(false);
        editPhone.setEnabled(false);
        btnSubmit.setEnabled(false);
    }

    @Override
    public final void registerSuccess() {
        MainActivity.launch(activity);
        activity.finish();
    }

    @Override
    public final void showError(int errorRes) {
        super.showError(errorRes);
        loading.stop();
        editPassword.setEnabled(true);
        editName.setEnabled(true);
        editPhone.setEnabled(true);
        btnSubmit.setEnabled(true);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // Returns before reading any field, so a rejected tap leaves phone, name and password as
        // they were after the previous submit.
        if (!rbAgreePrivacy.isChecked()) {
            Application.showToast(R.string.prompt_agree_privacy);
            return;
        }
        phone = editPhone.getText().toString();
        name = editName.getText().toString();
        password = editPassword.getText().toString();
        String rePassword = editRePassword.getText().toString();
        ((RegisterContract.Presenter) presenter).verify(phone, name, password, rePassword);
    }

    @Override
    public final void verifySuccess() {
        // Uses the phone stored by onSubmitClick rather than re-reading the edit field.
        listener.triggerIdentify(phone);
    }

    @Override
    public void doSubmit(String phone) {
        // Unlike verifySuccess, this takes the phone from its caller instead of the stored field.
        listener.triggerIdentify(phone);
    }

    @OnClick(R.id.txt_go_login)
    public void onGotoLoginClick() {
        listener.triggerPhoneLogin();
    }

    @OnClick(R.id.txt_privacy_link)
    public void onPrivacyLinkClick() {
        OnlineWebViewActivity.startPrivacyPage(getContext(), getString(R.string.privacy));
    }

    @OnClick(R.id.txt_qq_register)
    public void onQQRegisterClick() {
        if (!rbAgreePrivacy.isChecked()) {
            Application.showToast(R.string.prompt_agree_privacy);
            return;
        }
        this.qqLoginCallback = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                try {
                    // A response that is not a JSONObject, or that lacks the openid key, throws
                    // and ends in the catch below without calling the trigger.
                    JSONObject jsonObject = (JSONObject) response;
                    String open_id;

                    open_id = jsonObject.getString("openid");
                    if (TextUtils.isEmpty(open_id)) {
                        onRequestError(R.string.prompt_qq_auth_failed);
                        return;
                    }
                    // The 0 is the same type value that Register3rdFragment.initWidget titles as
                    // QQ registration.
                    listener.trigger3rdRegister(open_id, 0);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(UiError error) {
                onRequestError(R.string.prompt_qq_auth_failed);
            }

            @Override
            public void onCancel() {
                onRequestError(R.string.prompt_qq_auth_failed);
            }
        };
        // The login result comes back through onActivityResult below, which needs qqLoginCallback
        // to be assigned before this call.
        TencentFactory.getInstance(getContext()).login(getHostActivity(), this.qqLoginCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before any QQ tap there is no callback, so the result is not forwarded to the Tencent
        // SDK.
        if (null != this.qqLoginCallback) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this.qqLoginCallback);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity does not implement AccountTrigger.
        listener = (AccountTrigger) context;
    }
}
