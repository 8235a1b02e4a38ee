/*
 * Shows the account name plus the phone and QQ binding state, and offers phone binding, QQ
 * binding, logout, unregistering and password change. Phone binding is handed to the host activity
 * through the UserTrigger set in onAttach. QQ binding stores an IUiListener in qqAuthListener and
 * starts the QQ login, and onActivityResult forwards results to that listener, which sends the
 * openid to bind3rd. The view callbacks bindSucceed, changeSucceed, showLoading and showError
 * start or stop the loading widget, and bindSucceed also refreshes the shown account data.
 */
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


import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.frags.assist.TextInputFragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import shanks.scgl.factory.data.helper.AccountHelper;

import shanks.scgl.factory.presenter.BaseContract;

import net.qiujuer.genius.ui.widget.Loading;

import org.json.JSONObject;

import shanks.scgl.factory.net.TencentFactory;

import shanks.scgl.factory.presenter.user.AccountSecurityContract;
import shanks.scgl.factory.presenter.user.AccountSecurityPresenter;
import shanks.scgl.factory.presenter.social.FeedbackPresenter;

import shanks.scgl.R;
import shanks.scgl.factory.persistence.Account;


public class AccountSecurityFragment extends BaseFragment<AccountSecurityContract.Presenter> implements AccountSecurityContract.View {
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
  /**
   * Set in onAttach from the attaching context and used to hand phone binding to the activity.
   */
  public UserTrigger host;
  public AccountHelper presenter;
  /**
   * Non-null only from a QQ bind tap until the next refreshAccountInfo; onActivityResult forwards
   * login results only while it is set.
   */
  public IUiListener qqAuthListener;

  @Override
  public final void initWidget(View root) {
    super.initWidget(root);

    toolbar.setNavigationIcon(R.drawable.ic_back);
    toolbar.setTitle(R.string.label_account_security_tips);
    toolbar.setNavigationOnClickListener(new BackClickListener(this));

    refreshAccountInfo();

    presenter = new AccountHelper();
  }

  /**
   * Reads the shared Account instance on each call, so calling it after a bind shows the new
   * values.
   */
  public final void refreshAccountInfo() {
    txtAccount.setText(Account.getInstance().account);

    // An empty phone leaves whatever text the layout already shows; the QQ row below follows the
    // same rule.
    if (!TextUtils.isEmpty(Account.getInstance().phone))
      txtPhone.setText(Account.getInstance().phone);

    // A bound QQ account shows a fixed label instead of the QQ value itself.
    if (!TextUtils.isEmpty(Account.getInstance().qq))
      txtQq.setText(R.string.label_binded);

    // Clearing the listener here stops onActivityResult from forwarding further QQ results once
    // the account view has been refreshed.
    qqAuthListener = null;
  }

  @OnClick(R.id.lay_phone)
  public void onPhoneBindClick() {
    host.triggerBind(BindFragment.DEFAULT_TYPE);
  }

  @OnClick(R.id.lay_qq)
  public void onQQBindClick() {
    // The listener is stored in the field before login starts, because onActivityResult can only
    // forward login results to it once it is there.
    qqAuthListener = new IUiListener() {
      @Override
      public final void onComplete(Object data) {
        try {
          JSONObject jsonObject = ((JSONObject) data);
          final String openid = jsonObject.getString("openid");
          // An empty openid counts as a failed authorisation; otherwise the openid goes to bind3rd
          // with 0 as the second argument.
          if (TextUtils.isEmpty(openid))
            showError(R.string.prompt_qq_auth_failed);
          else
            ((AccountSecurityContract.Presenter) mPresenter).bind3rd(openid, 0);
        } catch (Exception ex) {
        }
      }

      @Override
      public final void onError(UiError uiError) {
        // Errors and cancellation both report the same auth-failed message, which also stops the
        // loading widget through showError.
        showError(R.string.prompt_qq_auth_failed);
      }

      @Override
      public final void onCancel() {
        showError(R.string.prompt_qq_auth_failed);
      }
    };
    TencentFactory.getInstance(getContext()).login(requireActivity(), qqAuthListener);
  }

  @OnClick(R.id.btn_logout)
  public void onLogoutClick() {
    Application.instance.logout();
  }

  @OnClick(R.id.btn_unregister)
  public void onUnregister() {
    // Unregistering needs confirmation: Cancel only closes the dialog, and OK submits a feedback
    // entry.
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppTheme_Dialog_Alert);
    builder.setTitle(R.string.prompt_unregister_dialog_title);
    builder.setMessage(R.string.prompt_unregister_hint);
    builder.setNegativeButton(R.string.label_cancel, new CancelClickListener());
    builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
        String userId = Account.getUserId();
        String reason = "注销账号";
        // The entry carries code 4, the current user id and a fixed reason text; nothing else on
        // this screen changes on OK.
        new FeedbackPresenter().submit(4, userId, reason);
      }
    });
    Dialog dialog = builder.create();
    dialog.show();
  }

  @OnClick(R.id.btn_change_pwd)
  public void onChangePwdClick() {
    final TextInputFragment dialog = new TextInputFragment();
    dialog.setTitle(R.string.label_change_password);
    dialog.setTextChangeListener(new TextInputFragment.TextChangeListener() {
      @Override
      public final void onTextChanged(String input) {
        // Only lengths from 8 to 15 inclusive are sent. For example, 7 characters shows an error,
        // 8 or 15 changes the password, and 16 shows an error. The dialog is dismissed only on
        // success, so the user can retry after an error.
        if ((input.length() >= 8) && (input.length() <= 15)) {
          ((AccountSecurityContract.Presenter) mPresenter).changePassword(input);
          dialog.dismiss();
        } else
          showError(R.string.data_account_register_invalid_parameter_password);
      }
    });

    dialog.show(getChildFragmentManager(), TextInputFragment.class.getName());
  }

  /**
   * Refreshing after a bind also clears qqAuthListener.
   */
  @Override
  public final void bindSucceed() {
    loading.stop();
    refreshAccountInfo();
  }

  /**
   * Every error also stops the loading widget, so it doesn't keep spinning after a failure.
   */
  @Override
  public final void showError(int strId) {
    super.showError(strId);
    loading.stop();
  }

  @Override
  public final void showLoading() {
    super.showLoading();
    loading.start();
  }

  @Override
  public final void changeSucceed() {
    loading.stop();
    Application.showToast(R.string.data_account_change_pwd_succeed);
  }

  @Override
  public final int getContentLayoutId() {
    return R.layout.fragment_account_security;
  }

  @Override
  public final AccountSecurityContract.Presenter initPresenter() {
    return new AccountSecurityPresenter(this);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Hand the QQ login result to the pending listener
    if (qqAuthListener != null)
      Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException unless the attaching context implements UserTrigger.
    host = ((UserTrigger) context);
  }
}
