/*
 * Forwards a click on a comment row's portrait to that holder's onPortraitClick.
 * DebouncingOnClickListener ignores rapid repeat clicks, so only the first click of a burst
 * reaches doClick.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class MyComFragment$CommentViewHolder_ViewBinding$PortraitClickListener extends DebouncingOnClickListener {
  public final MyComFragment.CommentViewHolder holder;

  public MyComFragment$CommentViewHolder_ViewBinding$PortraitClickListener(MyComFragment.CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override
   public final void doClick(View v) {
        holder.onPortraitClick();
  }
}
