/*
 * Binds the third-party registration layout to Register3rdFragment. The constructor finds each
 * required view by id, casts it, and assigns the fragment's fields. It then sets click listeners
 * that forward to onSubmitClick, onGotoLoginClick and onViewPrivacyClick. A missing id or a wrong
 * widget type throws during construction, so the layout must contain every id used here.
 */
package shanks.scgl.frags.account;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

public class Register3rdFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public Register3rdFragment_ViewBinding(final Register3rdFragment target, View source) {

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);

    target.editPassword = Utils.castView(Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'", EditText.class);

    target.editRePassword = Utils.castView(Utils.findRequiredView(source, R.id.edit_re_password, "field 'editRePassword'"), R.id.edit_re_password, "field 'editRePassword'", EditText.class);

    target.editName = Utils.castView(Utils.findRequiredView(source, R.id.edit_name, "field 'editName'"), R.id.edit_name, "field 'editName'", EditText.class);

    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);

    // The submit view is found once and serves both as the btnSubmit field and as the submit click
    // target.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmitClick();
			}
		});

    // The go-login and privacy views need only listeners, so no fragment field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.txt_go_login, "method 'onGotoLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGotoLoginClick();
			}
		});

    view = Utils.findRequiredView(source, R.id.txt_view_privacy, "method 'onViewPrivacyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewPrivacyClick();
			}
		});
  }
}
