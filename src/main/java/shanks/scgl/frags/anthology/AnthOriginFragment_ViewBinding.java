/*
 * Looks up the empty-state view and the list view by id in the inflated layout and assigns them to
 * the fragment's fields. Construction throws if either view is missing or has the wrong type.
 */
package shanks.scgl.frags.anthology;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class AnthOriginFragment_ViewBinding implements Unbinder {
  public AnthOriginFragment_ViewBinding(AnthOriginFragment target, View source) {
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * unbind does nothing, so both fields keep their views after it is called.
   */
  @Override
  public void unbind() {
  }
}
