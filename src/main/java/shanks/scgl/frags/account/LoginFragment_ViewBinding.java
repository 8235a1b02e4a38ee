/*
 * Wires a login layout into its fragment. The constructor looks up each required view in source by
 * id, casts it to the declared widget type and stores it in a field of target. It then attaches
 * click handlers that call target's methods. All of this happens in the constructor, so target's
 * fields are usable only after it returns. A missing id or a view of the wrong type throws there
 * instead of leaving a null field.
 */
package shanks.scgl.frags.account;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

public class LoginFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * target is final because each anonymous listener below captures it and calls its methods on
   * later taps, long after the constructor has returned.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {

    target.editPhone = Utils.castView(Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone'"), R.id.edit_phone, "field 'editPhone'", EditText.class);

    target.editPassword = Utils.castView(Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'", EditText.class);

    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);

    // The submit view is looked up once, and that same view is both stored as btnSubmit and given
    // the submit listener. The description names both uses, so a missing view reports both.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Handlers override doClick() rather than onClick(), so each tap passes through
    // DebouncingOnClickListener before reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmitClick();
			}
		});

    target.rbAgreePrivacy = Utils.castView(Utils.findRequiredView(source, R.id.radio_agree_privacy, "field 'rbAgreePrivacy'"), R.id.radio_agree_privacy, "field 'rbAgreePrivacy'", RadioButton.class);

    // The local view is reused for each click-only view below; these views get a listener but no
    // field in target.
    view = Utils.findRequiredView(source, R.id.txt_go_register, "method 'onGotoRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGotoRegisterClick();
			}
		});

    view = Utils.findRequiredView(source, R.id.txt_view_privacy, "method 'onViewPrivacyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewPrivacyClick();
			}
		});

    view = Utils.findRequiredView(source, R.id.txt_go_account_login, "method 'onGotoAccountLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGotoAccountLoginClick();
			}
		});

    view = Utils.findRequiredView(source, R.id.txt_go_sms_login, "method 'onGotoSmsLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGotoSmsLoginClick();
			}
		});

    view = Utils.findRequiredView(source, R.id.txt_qq_login, "method 'onQQLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onQQLoginClick();
			}
		});

    view = Utils.findRequiredView(source, R.id.txt_privacy_link, "method 'onPrivacyLinkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPrivacyLinkClick();
			}
		});
  }
}
