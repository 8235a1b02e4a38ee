/*
 * Finds the name text, the time text and the start line inside one self-visit cell and assigns
 * them to a SelfViewHolder; a missing id or wrong type throws an exception naming the field.
 */
package shanks.scgl.frags.master;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class VisitorFragment$SelfViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public VisitorFragment$SelfViewHolder_ViewBinding(VisitorFragment.SelfViewHolder target,View source) {
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_time, "field 'txtTime'"), R.id.txt_time, "field 'txtTime'", TextView.class);
    // viewStartLine is kept as a plain View, so only its presence is checked; onBind toggles its
    // visibility.
    target.viewStartLine = Utils.findRequiredView(source, R.id.view_start_line, "field 'viewStartLine'");
  }
}
