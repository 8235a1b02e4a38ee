package shanks.scgl.frags.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import account.BindFragmentHost;
import account.NavigationClickListener;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import dialogs.TextInputDialogFragment;

import factory.Factory;

import helper.AccountHelper;

import shanks.scgl.factory.presenter.BaseContract;

import net.qiujuer.genius.ui.widget.Loading;

import org.json.JSONObject;

import qq.QqLoginHelper;

import security.SecurityPresenter;
import security.SecurityPresenterImpl;
import security.SecurityView;

import shanks.scgl.R;
import shanks.scgl.factory.persistence.Account;

import task.AccountTask;

/**
 * Account security screen. Shows the account, phone and QQ binding state, and handles phone and QQ
 * binding, password change, logout and unregistering.
 */
public class AccountSecurityFragment extends BaseFragment implements SecurityView {
  public static final int DEFAULT_STATE = 0;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.loading)
  Loading loading;
  @BindView(R.id.txt_account)
  TextView txtAccount;
  @BindView(R.id.txt_phone)
  TextView txtPhone;
  @BindView(R.id.txt_qq)
  TextView txtQq;
  public BindFragmentHost host;
  public AccountHelper presenter;
  public y4.b_2 qqAuthListener;

  @Override
  public final void initWidget(View root) {
    super.initWidget(root);

    toolbar.setNavigationIcon(R.drawable.ic_back);
    toolbar.setTitle(R.string.label_account_security_tips);
    toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

    refreshAccountInfo();

    presenter = new AccountHelper();
  }

  /**
   * Phone and QQ text are set only when the values are non-empty; empty values leave the views
   * unchanged. Clearing qqAuthListener here means s0 stops forwarding results after a refresh.
   */
  public final void refreshAccountInfo() {
    txtAccount.setText(Account.account);

    if (!TextUtils.isEmpty(Account.phone))
      txtPhone.setText(Account.phone);

    if (!TextUtils.isEmpty(Account.qqId))
      txtQq.setText(R.string.label_binded);

    qqAuthListener = null;
  }

  @OnClick(R.id.lay_phone)
  public void onPhoneBindClick() {
    host.showBindPhone();
  }

  /**
   * The listener is kept in a field so s0 can hand it the login result. It stays set until
   * refreshAccountInfo clears it.
   */
  @OnClick(R.id.lay_qq)
  public void onQQBindClick() {
    qqAuthListener = new y4.b_2() {
      @Override
      public final void b(Object data) {
        try {
          JSONObject jsonObject = ((JSONObject) data);
          // An empty openid counts as a failed authorization. Only a non-empty openid reaches
          // bindQq.
          final String openid = jsonObject.getString("openid");
          if (TextUtils.isEmpty(openid))
            showError(R.string.prompt_qq_auth_failed);
          else
            ((SecurityPresenter) mPresenter).bindQq(openid);
        } catch (Exception ex) {
        }
      }

      @Override
      public final void a(y4.d uiError) {
        showError(R.string.prompt_qq_auth_failed);
      }

      @Override
      public final void onCancel() {
        showError(R.string.prompt_qq_auth_failed);
      }
    };
    QqLoginHelper.get(Z()).login(W(), qqAuthListener);
  }

  @OnClick(R.id.btn_logout)
  public void onLogoutClick() {
    Factory factory = Factory.instance;
    Application.instance.logout();
  }

  @OnClick(R.id.btn_unregister)
  public void onUnregister() {
    AlertDialog.Builder builder = new AlertDialog.Builder(W(), R.style.AppTheme_Dialog_Alert);
    builder.g(R.string.prompt_unregister_dialog_title);
    builder.c(R.string.prompt_unregister_hint);
    builder.d(R.string.label_cancel, new CancelClickListener());
    builder.e(R.string.label_ok, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        // Runs only after the user confirms. Action 4 is sent with the user id and a fixed reason
        // string.
        String userId = Account.getUserId();
        String reason = "注销账号";
        AccountTask event = new AccountTask(4, userId, reason);
        Factory.execute(event);
      }
    });
    Dialog dialog = builder.a();
    dialog.show();
  }

  @OnClick(R.id.btn_change_pwd)
  public void onChangePwdClick() {
    TextInputDialogFragment dialog = new TextInputDialogFragment();
    dialog.titleRes = R.string.label_change_password;
    dialog.confirmListener = new TextInputDialogFragment.OnTextConfirmListener() {
      @Override
      public final void onConfirm(String input) {
        // Accepts 8 to 15 characters inclusive. For example, 7 or 16 only show the password error,
        // and then neither changePassword nor e1 is called.
        if ((input.length() >= 8) && (input.length() <= 15)) {
          ((SecurityPresenter) mPresenter).changePassword(input);
          dialog.e1();
        } else
          showError(R.string.data_account_register_invalid_parameter_password);
      }
    };

    dialog.d1(Y(), TextInputDialogFragment.class.getName());
  }

  /**
   * Refreshes the displayed binding state once the presenter reports a change. This also clears
   * qqAuthListener.
   */
  @Override
  public final void onAccountChanged() {
    loading.b();
    refreshAccountInfo();
  }

  @Override
  public final void showError(int strId) {
    super.showError(strId);
    loading.b();
  }

  @Override
  public final void showLoading() {
    super.showLoading();
    loading.a();
  }

  @Override
  public final void onPasswordChanged() {
    loading.b();
    Application.showToast(R.string.data_account_change_pwd_succeed);
  }

  @Override
  public final int getContentLayoutId() {
    return R.layout.fragment_account_security;
  }

  @Override
  public final BaseContract.Presenter initPresenter() {
    return new SecurityPresenterImpl(this);
  }

  @Override
  public final void s0(int requestCode, int resultCode, Intent data) {
    super.s0(requestCode, resultCode, data);

    // Hand the QQ login result to the pending listener
    if (qqAuthListener != null)
      y4.c_2.f(requestCode, resultCode, data, qqAuthListener);
  }

  /**
   * The hosting context must implement BindFragmentHost, or the cast throws ClassCastException.
   * onPhoneBindClick relies on host.
   */
  @Override
  public final void t0(Context context) {
    super.t0(context);
    host = ((BindFragmentHost) context);
  }
}
