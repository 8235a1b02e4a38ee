/*
 * Wires the name, count and indexer text fields of a RuleWrapFragment.RuleViewHolder to views in
 * its row layout. Each id is found as a required view under source and cast to TextView. unbind
 * nulls all three fields and the holder, so a second call throws.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;

public class RuleWrapFragment$RuleViewHolder_ViewBinding implements Unbinder {
  private RuleWrapFragment.RuleViewHolder target;

  public RuleWrapFragment$RuleViewHolder_ViewBinding(RuleWrapFragment.RuleViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCount = Utils.castView(Utils.findRequiredView(source, R.id.txt_count, "field 'txtCount'"), R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtIndexer = Utils.castView(Utils.findRequiredView(source, R.id.txt_indexer, "field 'txtIndexer'"), R.id.txt_indexer, "field 'txtIndexer'", TextView.class);
  }

  @Override
  public void unbind() {
    RuleWrapFragment.RuleViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtCount = null;
    target.txtIndexer = null;
  }
}
