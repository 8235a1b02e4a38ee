package shanks.scgl.frags.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

/**
 * Fills five view fields and wires five clickable views. Each view forwards through its own
 * listener class to the matching fragment method.
 */
public class AccountSecurityFragment_ViewBinding implements Unbinder {
  public AccountSecurityFragment_ViewBinding(AccountSecurityFragment target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);
    target.txtAccount = Utils.castView(Utils.findRequiredView(source, R.id.txt_account, "field 'txtAccount'"), R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtPhone = Utils.castView(Utils.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'"), R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtQq = Utils.castView(Utils.findRequiredView(source, R.id.txt_qq, "field 'txtQq'"), R.id.txt_qq, "field 'txtQq'", TextView.class);
    // These views get no field and are looked up only so a click listener can be attached.
    Utils.findRequiredView(source, R.id.lay_qq, "method 'onQQBindClick'")
        .setOnClickListener(new QqBindClickListener(target));
    Utils.findRequiredView(source, R.id.lay_phone, "method 'onPhoneBindClick'")
        .setOnClickListener(new PhoneBindClickListener(target));
    Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'")
        .setOnClickListener(new LogoutClickListener(target));
    Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onChangePwdClick'")
        .setOnClickListener(new ChangePwdClickListener(target));
    Utils.findRequiredView(source, R.id.btn_unregister, "method 'onUnregister'")
        .setOnClickListener(new UnregisterClickListener(target));
  }
}
