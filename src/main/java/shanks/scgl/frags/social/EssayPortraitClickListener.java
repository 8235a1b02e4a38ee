/*
 * Forwards each tap on an essay row's portrait to EssayViewHolder.onPortraitClick, with
 * DebouncingOnClickListener filtering rapid repeat taps.
 */
package shanks.scgl.frags.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class EssayPortraitClickListener extends DebouncingOnClickListener {
  public final EssayViewHolder holder;

  public EssayPortraitClickListener(EssayViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View v) {
    this.holder.onPortraitClick();
  }
}
