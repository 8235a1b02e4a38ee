package shanks.scgl.frags.group;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import h1.c_2;

import shanks.scgl.R;

/**
 * Fills the fragment's mRecycler and mToolbar fields from views under source, keyed by
 * R.id.view_recycler and R.id.toolbar.
 */
public class GroupMemberAddFragment_ViewBinding implements Unbinder {
  public GroupMemberAddFragment_ViewBinding(GroupMemberAddFragment target, View source) {
    target.mRecycler = c_2.a(c_2.b(source, R.id.view_recycler, "field 'mRecycler'"), R.id.view_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mToolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
