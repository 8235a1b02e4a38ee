/*
 * Looks up the toolbar, list and empty view by id and assigns them to the fragment. It then
 * attaches an OkClickListener to the OK button that forwards to onOkClicked. Each lookup throws if
 * its view is missing, so the fragment never runs with these fields unset.
 */
package shanks.scgl.frags.anthology;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class AnthsFragment_ViewBinding implements Unbinder {
  public AnthsFragment_ViewBinding(AnthsFragment target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    View view;
    // The button itself is not kept in a field. Only the listener set on it holds a reference to
    // the fragment.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClicked'");
    view.setOnClickListener(new OkClickListener(target));
  }

  /**
   * unbind neither clears the fields nor removes the button's listener.
   */
  @Override
  public void unbind() {
  }
}
