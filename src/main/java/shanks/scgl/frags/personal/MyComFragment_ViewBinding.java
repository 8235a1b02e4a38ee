/*
 * Fills the fragment's emptyView and recyclerView fields from the inflated view, and nulls them in
 * unbind. Each lookup throws an exception naming the field if the id is missing or the view has
 * another type. A second unbind throws because target is cleared first.
 */
package shanks.scgl.frags.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class MyComFragment_ViewBinding implements Unbinder {
  private MyComFragment target;

  public MyComFragment_ViewBinding(MyComFragment target, View source) {
    this.target = target;
    // Both ids must exist in whatever layout the fragment inflates, here lay_recycler, or
    // construction fails with that field's name.
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyComFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
