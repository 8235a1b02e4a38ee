package shanks.scgl.frags.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

/**
 * Fills emptyView and recyclerView from the layout under source. initWidget uses both to wire the
 * adapter and the placeholder.
 */
public class SearchGroupFragment_ViewBinding implements Unbinder {
  private SearchGroupFragment target;

  public SearchGroupFragment_ViewBinding(SearchGroupFragment target, View source) {
    this.target = target;
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
