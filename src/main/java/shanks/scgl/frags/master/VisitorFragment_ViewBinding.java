/*
 * Finds the empty view and the recycler in a VisitorFragment's layout and assigns them to its
 * fields; if either id is missing or has the wrong type, it throws an exception naming the field.
 */
package shanks.scgl.frags.master;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class VisitorFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * Binding runs in the constructor, so source must already contain view_empty and view_recycler.
   */
  public VisitorFragment_ViewBinding(VisitorFragment target,View source) {
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }
}
