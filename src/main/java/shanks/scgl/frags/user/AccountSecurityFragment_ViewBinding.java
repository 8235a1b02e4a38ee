package shanks.scgl.frags.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import h1.c_2;

import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

/**
 * Fills five view fields and wires five clickable views. Each view forwards through its own
 * listener class to the matching fragment method.
 */
public class AccountSecurityFragment_ViewBinding implements Unbinder {
  public AccountSecurityFragment_ViewBinding(AccountSecurityFragment target, View source) {
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loading = c_2.a(c_2.b(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);
    target.txtAccount = c_2.a(c_2.b(source, R.id.txt_account, "field 'txtAccount'"), R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtPhone = c_2.a(c_2.b(source, R.id.txt_phone, "field 'txtPhone'"), R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtQq = c_2.a(c_2.b(source, R.id.txt_qq, "field 'txtQq'"), R.id.txt_qq, "field 'txtQq'", TextView.class);
    // These views get no field and are looked up only so a click listener can be attached.
    c_2.b(source, R.id.lay_qq, "method 'onQQBindClick'")
        .setOnClickListener(new QqBindClickListener(target));
    c_2.b(source, R.id.lay_phone, "method 'onPhoneBindClick'")
        .setOnClickListener(new PhoneBindClickListener(target));
    c_2.b(source, R.id.btn_logout, "method 'onLogoutClick'")
        .setOnClickListener(new LogoutClickListener(target));
    c_2.b(source, R.id.btn_change_pwd, "method 'onChangePwdClick'")
        .setOnClickListener(new ChangePwdClickListener(target));
    c_2.b(source, R.id.btn_unregister, "method 'onUnregister'")
        .setOnClickListener(new UnregisterClickListener(target));
  }
}
