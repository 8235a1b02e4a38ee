/*
 * Binds the six view fields of RuleWrapFragment and its search click handler to views under the
 * given root. Each id is looked up as a required view and cast to the field's declared type.
 * txt_search is not kept as a field; it only gets a debounced listener that calls onSearchClick.
 * unbind clears the fields once and throws if called again.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

import shanks.scgl.common.widget.sort.SideBarView;

public class RuleWrapFragment_ViewBinding implements Unbinder {
  private RuleWrapFragment target;

  public RuleWrapFragment_ViewBinding(RuleWrapFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    target.sideBarView = Utils.castView(Utils.findRequiredView(source, R.id.view_sideBar, "field 'sideBarView'"), R.id.view_sideBar, "field 'sideBarView'", SideBarView.class);
    target.txtIndicator = Utils.castView(Utils.findRequiredView(source, R.id.txt_indicator, "field 'txtIndicator'"), R.id.txt_indicator, "field 'txtIndicator'", TextView.class);
    target.editKeyWord = Utils.castView(Utils.findRequiredView(source, R.id.edit_key_word, "field 'editKeyWord'"), R.id.edit_key_word, "field 'editKeyWord'", EditText.class);
    View view;
    // Click-only view: its lookup message names just the method it triggers.
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onSearchClick'");
    view.setOnClickListener(new SearchClickBinding(target));
  }

  @Override
  public void unbind() {
    RuleWrapFragment target = this.target;
    // A repeated unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.sideBarView = null;
    target.txtIndicator = null;
    target.editKeyWord = null;
  }
}
