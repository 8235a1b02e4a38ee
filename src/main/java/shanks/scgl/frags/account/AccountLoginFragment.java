/*
 * The name-and-password login screen. A submit click sends both fields to a LoginPresenter, and
 * showLoading and showError switch the spinner and the submit button. A successful login opens
 * MainActivity and finishes the current activity. The host activity must be an AccountTrigger, and
 * it is asked to switch to the phone login.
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
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.account.LoginContract;
import shanks.scgl.factory.presenter.account.LoginPresenter;

/**
 * Log in with the account name (or name or mail) and the password.
 */
public class AccountLoginFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.loading)
    Loading loading;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    public AccountTrigger listener;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_account_login;
    }

    @Override
    public final LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement AccountTrigger, so
        // this fragment only works in such an activity.
        listener = (AccountTrigger) context;
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        loading.start();
        // Disabled while a request runs so repeated taps start no more logins; showError enables
        // it again.
        btnSubmit.setEnabled(false);
    }

    @Override
    public final void showError(int errorRes) {
        super.showError(errorRes);
        // Stopping the spinner and enabling the button lets the user retry after an error.
        loading.stop();
        btnSubmit.setEnabled(true);
    }

    @Override
    public final void loginSuccess() {
        MainActivity.launch(activity);
        // Finishing the account activity keeps the back button from returning to the login screen.
        activity.finish();
    }

    /**
     * Both fields are read as typed and passed to the presenter unchecked.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        ((LoginContract.Presenter) presenter).accountLogin(editAccount.getText().toString(),
                editPassword.getText().toString());
    }

    @OnClick(R.id.txt_go_login)
    public void onGotoLoginClick() {
        // The click hands the switch to the host activity.
        listener.triggerPhoneLogin();
    }
}
