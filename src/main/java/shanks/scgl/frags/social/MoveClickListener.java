/*
 * Forwards each tap on a row's move control to the holder's onMoveClick, with
 * DebouncingOnClickListener filtering rapid repeat taps.
 */
package shanks.scgl.frags.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class MoveClickListener extends DebouncingOnClickListener {
  public final BaseViewHolder holder;

  public MoveClickListener(BaseViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View v) {
    this.holder.onMoveClick();
  }
}
