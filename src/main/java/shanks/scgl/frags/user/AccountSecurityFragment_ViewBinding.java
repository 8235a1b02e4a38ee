/*
 * Wires AccountSecurityFragment to its layout. Five view fields are looked up and cast, and five
 * clickable rows and buttons each get a debounced listener that calls the matching fragment
 * method. unbind nulls the fields, removes every listener and drops the stored views, and it may
 * run only once.
 */
package shanks.scgl.frags.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

public class AccountSecurityFragment_ViewBinding implements Unbinder {
  private AccountSecurityFragment target;
  /**
   * The clickable views are kept here because the fragment has no fields for them, and unbind
   * needs them to remove their listeners.
   */
  private View viewLayQq;
  private View viewLayPhone;
  private View viewBtnLogout;
  private View viewBtnChangePwd;
  private View viewBtnUnregister;

  public AccountSecurityFragment_ViewBinding(AccountSecurityFragment target, View source) {
    this.target = target;
    // Every lookup is required; a layout missing any id fails during construction with an
    // exception naming the field or method.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);
    target.txtAccount = Utils.castView(Utils.findRequiredView(source, R.id.txt_account, "field 'txtAccount'"), R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtPhone = Utils.castView(Utils.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'"), R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtQq = Utils.castView(Utils.findRequiredView(source, R.id.txt_qq, "field 'txtQq'"), R.id.txt_qq, "field 'txtQq'", TextView.class);
    // Each listener holds the fragment, so taps reach the fragment's handlers such as
    // onQQBindClick.
    viewLayQq = Utils.findRequiredView(source, R.id.lay_qq, "method 'onQQBindClick'");
    viewLayQq.setOnClickListener(new QqBindClickListener(target));
    viewLayPhone = Utils.findRequiredView(source, R.id.lay_phone, "method 'onPhoneBindClick'");
    viewLayPhone.setOnClickListener(new PhoneBindClickListener(target));
    viewBtnLogout = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    viewBtnLogout.setOnClickListener(new LogoutClickListener(target));
    viewBtnChangePwd = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onChangePwdClick'");
    viewBtnChangePwd.setOnClickListener(new ChangePwdClickListener(target));
    viewBtnUnregister = Utils.findRequiredView(source, R.id.btn_unregister, "method 'onUnregister'");
    viewBtnUnregister.setOnClickListener(new UnregisterClickListener(target));
  }

  @Override
  public void unbind() {
    AccountSecurityFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loading = null;
    target.txtAccount = null;
    target.txtPhone = null;
    target.txtQq = null;

    // Detaching each listener drops the listener's reference to the fragment before the view
    // itself is released.
    viewLayQq.setOnClickListener(null);
    viewLayQq = null;
    viewLayPhone.setOnClickListener(null);
    viewLayPhone = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewBtnChangePwd.setOnClickListener(null);
    viewBtnChangePwd = null;
    viewBtnUnregister.setOnClickListener(null);
    viewBtnUnregister = null;
  }
}
