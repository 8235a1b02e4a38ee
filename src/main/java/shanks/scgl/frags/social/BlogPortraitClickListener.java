/*
 * Forwards each tap on a blog row's portrait to BlogViewHolder.onPortraitClick, with
 * DebouncingOnClickListener filtering rapid repeat taps.
 */
package shanks.scgl.frags.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class BlogPortraitClickListener extends DebouncingOnClickListener {
  public final BlogViewHolder holder;

  public BlogPortraitClickListener(BlogViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View v) {
    this.holder.onPortraitClick();
  }
}
