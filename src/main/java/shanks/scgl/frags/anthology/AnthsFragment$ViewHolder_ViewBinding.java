/*
 * Looks up the row's name label and selection checkbox by id and assigns them to the holder. A
 * missing or mistyped view makes construction throw, so bind never sees these fields unset.
 */
package shanks.scgl.frags.anthology;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class AnthsFragment$ViewHolder_ViewBinding implements Unbinder {
  public AnthsFragment$ViewHolder_ViewBinding(AnthsFragment.ViewHolder target, View source) {
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.cbSelect = Utils.castView(Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect'"), R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  /**
   * unbind leaves both fields pointing at their views.
   */
  @Override
  public void unbind() {
  }
}
