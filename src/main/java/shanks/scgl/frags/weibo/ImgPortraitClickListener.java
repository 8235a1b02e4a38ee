/*
 * Forwards a debounced click on a comment row's portrait to that holder's onPortraitClick, which
 * opens the profile of the comment's author.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ImgPortraitClickListener extends DebouncingOnClickListener {
  public final CommentFragment.CommentViewHolder holder;

  public ImgPortraitClickListener(CommentFragment.CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View v) {
    holder.onPortraitClick();
  }
}
