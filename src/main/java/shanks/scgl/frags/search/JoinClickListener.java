/*
 * Forwards taps on a search result's join button to that holder's onJoinClick, with the debouncing
 * base dropping rapid repeat taps.
 */
package shanks.scgl.frags.search;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class JoinClickListener extends DebouncingOnClickListener {
  public final SearchGroupFragment.ViewHolder holder;

  public JoinClickListener(SearchGroupFragment.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View v) {
    holder.onJoinClick();
  }
}
