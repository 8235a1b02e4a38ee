/*
 * Binds BosomFragment's empty view and recycler view by id, and construction fails if either is
 * missing or of the wrong type. unbind nulls both fields, and a second call throws because the
 * target is cleared on the first.
 */
package shanks.scgl.frags.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class BosomFragment_ViewBinding implements Unbinder {
  private BosomFragment target;

  public BosomFragment_ViewBinding(BosomFragment target, View source) {
    this.target = target;
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BosomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
