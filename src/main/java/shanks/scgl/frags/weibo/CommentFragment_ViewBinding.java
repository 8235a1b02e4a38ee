/*
 * Binds the fragment's empty view and recycler view by id from its inflated layout, casting each
 * to its type. A missing or mistyped view makes the lookup throw.
 */
package shanks.scgl.frags.weibo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.EmptyView;

public class CommentFragment_ViewBinding implements Unbinder {
  @Override
  @CallSuper
  public void unbind() {
  }

  public CommentFragment_ViewBinding(CommentFragment target, View source) {

    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'"), R.id.view_empty, "field 'emptyView'", EmptyView.class);

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'recyclerView'"), R.id.view_recycler, "field 'recyclerView'", RecyclerView.class);
  }
}
