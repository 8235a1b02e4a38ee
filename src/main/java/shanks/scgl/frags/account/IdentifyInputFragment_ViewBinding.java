/*
 * Binds IdentifyInputFragment's hint and code views by id and routes debounced clicks on the
 * submit button to onSubmitClick. All of it happens in the constructor.
 */
package shanks.scgl.frags.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import shanks.scgl.R;

/**
 * Binds IdentifyInputFragment's fields and click handlers by view id.
 */
public class IdentifyInputFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public IdentifyInputFragment_ViewBinding(final IdentifyInputFragment target, View source) {
    target.txtHint = Utils.castView(Utils.findRequiredView(source, R.id.txt_hint, "field 'txtHint'"), R.id.txt_hint, "field 'txtHint'", TextView.class);
    target.editCode = Utils.castView(Utils.findRequiredView(source, R.id.edit_code, "field 'editCode'"), R.id.edit_code, "field 'editCode'", EditText.class);
    // btn_submit has no field in the fragment and is looked up only to attach the listener. A
    // missing id still fails binding, as it does for the required fields.
    Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }
}
