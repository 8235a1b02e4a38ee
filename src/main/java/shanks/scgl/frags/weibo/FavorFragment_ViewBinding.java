/*
 * Looks up the empty view and the recycler in FavorFragment's root, casting each to its field type
 * and throwing if an id is missing or of another type, and nulls both fields on unbind. A second
 * unbind throws because the target is already cleared.
 */
package shanks.scgl.frags.weibo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class FavorFragment_ViewBinding implements Unbinder {
  private FavorFragment target;

  public FavorFragment_ViewBinding(FavorFragment target, View source) {
    this.target = target;
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
