/*
 * Fills the fragment's toolbar, emptyView and recyclerView fields from the inflated view, and
 * nulls them in unbind. Each lookup throws an exception naming the field if the id is missing or
 * the view has the wrong type. A second unbind throws because the target reference has already
 * been dropped.
 */
package shanks.scgl.frags.personal;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;
    // The toolbar id must resolve to an androidx Toolbar, or the cast check fails before
    // initWidget can configure it.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
