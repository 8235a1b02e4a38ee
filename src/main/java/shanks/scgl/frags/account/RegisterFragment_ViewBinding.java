/*
 * Binds the phone registration layout to RegisterFragment. The constructor finds each required
 * view by id, casts it to its widget type and stores it in the fragment's fields. It also sets
 * click listeners that forward to onSubmitClick, onPrivacyLinkClick, onGotoLoginClick and
 * onQQRegisterClick. Lookups throw on a missing id or a wrong type, so binding either fully
 * succeeds or fails during construction. The radio button has to be bound before any tap, since
 * both the submit and QQ handlers read it.
 */
package shanks.scgl.frags.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {

    target.editPhone = Utils.castView(Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone'"), R.id.edit_phone, "field 'editPhone'", EditText.class);

    target.editPassword = Utils.castView(Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'", EditText.class);

    target.editRePassword = Utils.castView(Utils.findRequiredView(source, R.id.edit_re_password, "field 'editRePassword'"), R.id.edit_re_password, "field 'editRePassword'", EditText.class);

    target.editName = Utils.castView(Utils.findRequiredView(source, R.id.edit_name, "field 'editName'"), R.id.edit_name, "field 'editName'", EditText.class);

    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);

    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmitClick();
			}
		});

    // Like submit, the privacy link is both a stored field and a click target, so one lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.txt_privacy_link, "field 'txtPrivacyLink' and method 'onPrivacyLinkClick'");
    target.txtPrivacyLink = Utils.castView(view, R.id.txt_privacy_link, "field 'txtPrivacyLink'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPrivacyLinkClick();
			}
		});

    target.rbAgreePrivacy = Utils.castView(Utils.findRequiredView(source, R.id.radio_agree_privacy, "field 'rbAgreePrivacy'"), R.id.radio_agree_privacy, "field 'rbAgreePrivacy'", RadioButton.class);

    view = Utils.findRequiredView(source, R.id.txt_go_login, "method 'onGotoLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGotoLoginClick();
			}
		});

    // The QQ register view needs only a listener, so no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.txt_qq_register, "method 'onQQRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onQQRegisterClick();
			}
		});
  }
}
