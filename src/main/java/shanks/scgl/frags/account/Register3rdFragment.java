/*
 * Finishes an account sign-up that began with an external login. It reads an open id and a
 * register type from its arguments, titles the toolbar by that type, and on submit hands the open
 * id, name, both password entries and the type to the presenter. The presenter answers through
 * showLoading, showError and registerSuccess: these lock the form, unlock it, or open the main
 * screen and close the host activity. The link back to phone login goes through the host activity,
 * which onAttach requires to be an AccountTrigger.
 */
package shanks.scgl.frags.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.factory.presenter.account.Register3rdContract;
import shanks.scgl.factory.presenter.account.Register3rdPresenter;

import shanks.scgl.common.app.BaseFragment;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;
import shanks.scgl.activities.MainActivity;
import shanks.scgl.common.activity.OnlineWebViewActivity;

public class Register3rdFragment extends BaseFragment<Register3rdContract.Presenter> implements Register3rdContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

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

    /**
     * Set in onAttach from the host context, so it is null until the fragment is attached.
     */
    public AccountTrigger listener;
    public String openId;
    /**
     * The values 0 and 1 select the toolbar titles in initWidget; it stays 0 when the bundle has
     * no type entry, because getInt falls back to 0.
     */
    public int registerType = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_register3rd;
    }

    @Override
    public final void initArguments(Bundle bundle) {
        this.openId = bundle.getString("ARGS_OPEN_ID");
        this.registerType = bundle.getInt("ARGS_TYPE",0);
    }

    @Override
    public final void initWidget(View root) {
        super.initWidget(root);
        // Any type other than 0 or 1 leaves the toolbar title as it was.
        if(this.registerType==0){
            toolbar.setTitle(R.string.title_register_qq);
        }else if(this.registerType==1){
            toolbar.setTitle(R.string.title_register_sina);
        }
    }

    @Override
    public final Register3rdContract.Presenter createPresenter() {
        return new Register3rdPresenter(this);
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        loading.start();
        // showError re-enables exactly these three widgets, so a widget added here must also be
        // added there.
        editPassword.setEnabled(false);
        editName.setEnabled(false);
        btnSubmit.setEnabled(false);
    }

    @Override
    public final void registerSuccess() {
        // The host activity is finished after launching the main screen, so the back button does
        // not return to this form.
        MainActivity.launch(activity);
        activity.finish();
    }

    @Override
    public final void showError(int errorRes) {
        super.showError(errorRes);
        loading.stop();
        editPassword.setEnabled(true);
        editName.setEnabled(true);
        btnSubmit.setEnabled(true);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick() {
        // The texts are passed on as typed, with no checks here; openId is null if the arguments
        // had no open id entry.
        String name = editName.getText().toString();
        String password = editPassword.getText().toString();
        String rePassword = editRePassword.getText().toString();
        ((Register3rdContract.Presenter) presenter).register3rd(openId, name, password, rePassword, registerType);
    }

    @OnClick(R.id.txt_go_login)
    public void onGotoLoginClick() {
        listener.triggerPhoneLogin();
    }

    @OnClick(R.id.txt_view_privacy)
    public void onViewPrivacyClick() {
        OnlineWebViewActivity.startPrivacyPage(activity, getString(R.string.privacy));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity does not implement AccountTrigger.
        listener = (AccountTrigger) context;
    }
}
