package shanks.scgl.frags.weibo;

import k1.DebouncingOnClickListener;

/**
 * Forwards clicks on the portrait to holder.onPortraitClick. The holder's binding creates one per
 * holder.
 */
public final class ImgPortraitClickListener extends DebouncingOnClickListener {
  public final CommentFragment.CommentViewHolder holder;

  public ImgPortraitClickListener(CommentFragment.CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void a() {
    holder.onPortraitClick();
  }
}
