package shanks.scgl.frags.search;

import h1.b_2;

/**
 * Routes a click on the search row's join icon to the given holder's onJoinClick.
 */
public final class JoinClickListener extends b_2 {
  public final SearchGroupFragment.ViewHolder holder;

  public JoinClickListener(SearchGroupFragment.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void a() {
    holder.onJoinClick();
  }
}
