/*
 * Wires an IcLoginFragment to its inflated layout. Each field is looked up by id in source and
 * cast to its widget type, and three views get debounced click listeners that call the fragment's
 * handlers. All of this runs in the constructor, so every field is set before any handler can
 * fire.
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
 * Binds IcLoginFragment's fields and click handlers by view id.
 */
public class IcLoginFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * findRequiredView fails on a missing id, and castView fails on a wrong widget type, each naming
   * the field or method in its message. A layout change that drops or retypes one of these views
   * therefore stops binding here.
   */
  public IcLoginFragment_ViewBinding(final IcLoginFragment target, View source) {
    target.editIdentify = Utils.castView(Utils.findRequiredView(source, R.id.edit_identify, "field 'editIdentify'"), R.id.edit_identify, "field 'editIdentify'", EditText.class);
    target.editCode = Utils.castView(Utils.findRequiredView(source, R.id.edit_code, "field 'editCode'"), R.id.edit_code, "field 'editCode'", EditText.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", Loading.class);
    target.btnSubmit = Utils.castView(Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // btnGetIc is a plain Android Button, unlike btnSubmit, which is the Genius widget. The cast
    // type has to match the field's declared type in the fragment.
    target.btnGetIc = Utils.castView(Utils.findRequiredView(source, R.id.btn_get_ic, "field 'btnGetIc'"), R.id.btn_get_ic, "field 'btnGetIc'", android.widget.Button.class);
    // The get-code button is bound both as a field and as a click target. The debouncing listener
    // drops repeat clicks that arrive before the first one has been processed.
    Utils.findRequiredView(source, R.id.btn_get_ic, "method 'onGetIcClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetIcClick();
      }
    });
    Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    // txt_go_login is looked up only to attach its listener, so the fragment has no field for it.
    Utils.findRequiredView(source, R.id.txt_go_login, "method 'onGotoLoginClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotoLoginClick();
      }
    });
  }
}
