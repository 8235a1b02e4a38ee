/*
 * Wires the three widget fields of a RuleCatFragment.ViewHolder to views in its row layout, and
 * later clears them. The constructor looks up each id under the given source view as a required
 * view and casts it to the field's type. unbind nulls the fields and drops the holder, so it can
 * run only once per binding.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.BaseRatingBar;

import shanks.scgl.R;

public class RuleCatFragment$ViewHolder_ViewBinding implements Unbinder {
  private RuleCatFragment.ViewHolder target;

  public RuleCatFragment$ViewHolder_ViewBinding(RuleCatFragment.ViewHolder target, View source) {
    this.target = target;

    target.txtCat = Utils.castView(Utils.findRequiredView(source, R.id.txt_cat, "field 'txtCat'"), R.id.txt_cat, "field 'txtCat'", TextView.class);
    target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'", BaseRatingBar.class);
    target.cbSelect = Utils.castView(Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect'"), R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RuleCatFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCat = null;
    target.ratingBar = null;
    target.cbSelect = null;
  }
}
