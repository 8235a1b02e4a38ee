/*
 * Binds the add-member fragment's recycler and toolbar fields from its inflated layout and clears
 * them on unbind, so the fragment holds no view references once unbind has run.
 */
package shanks.scgl.frags.group;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class GroupMemberAddFragment_ViewBinding implements Unbinder {
  private GroupMemberAddFragment target;

  public GroupMemberAddFragment_ViewBinding(GroupMemberAddFragment target, View source) {
    this.target = target;
    // findRequiredView fails with an exception naming the field when the id is absent, and
    // castView fails when the view found there has another type.
    target.mRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'mRecycler'"), R.id.view_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GroupMemberAddFragment target = this.target;
    // target is nulled just below, so a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mToolbar = null;
  }
}
