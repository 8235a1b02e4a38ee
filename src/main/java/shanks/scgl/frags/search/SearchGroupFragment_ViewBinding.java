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
  public SearchGroupFragment_ViewBinding(SearchGroupFragment target, View source) {
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }
}
