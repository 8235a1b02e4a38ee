/*
 * Wires AccountLoginFragment to its layout. The constructor finds each required view by id and
 * casts it into the fragment's field, then attaches debounced click listeners that call the
 * fragment's handlers. unbind does nothing, so the fields and the listeners stay set.
 */
package shanks.scgl.frags.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.Loading;

import shanks.scgl.R;

/**
 * Binds AccountLoginFragment's fields and click handlers by view id.
 */
public class AccountLoginFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    // findRequiredView throws if source lacks the id, and castView throws if the view is of
    // another class; the quoted text names the field in that error.
    target.editAccount = Utils.castView(Utils.findRequiredView(source, R.id.edit_account, "field 'editAccount'"), R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.castView(Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'", EditText.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);
    target.btnSubmit = Utils.castView(Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The submit button is looked up again to attach its listener; DebouncingOnClickListener makes
    // a fast double tap reach onSubmitClick only once.
    Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    // txt_go_login must also exist in the layout; its clicks go to onGotoLoginClick.
    Utils.findRequiredView(source, R.id.txt_go_login, "method 'onGotoLoginClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoLoginClick();
      }
    });
  }
}
