/*
 * Forwards portrait taps in a favor row to that row's ViewHolder.onPortraitClick; the debouncing
 * base class drops repeat taps until it re-enables itself.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class FavorFragment$ViewHolder_ViewBinding$PortraitClickListener
        extends DebouncingOnClickListener {
  public final FavorFragment.ViewHolder holder;

  public FavorFragment$ViewHolder_ViewBinding$PortraitClickListener(FavorFragment.ViewHolder target)
  {
      super();
      holder = target;
  }

  @Override
  public final void doClick(View v) {
      holder.onPortraitClick();
  }
}
