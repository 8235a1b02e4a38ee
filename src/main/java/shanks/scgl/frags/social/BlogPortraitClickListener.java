package shanks.scgl.frags.social;

import k1.b_2;

public final class BlogPortraitClickListener extends b_2 {
  public final BlogViewHolder holder;

  public BlogPortraitClickListener(BlogViewHolder paramBlogViewHolder) {
    this.holder = paramBlogViewHolder;
  }

  @Override
  public final void a() {
    this.holder.onPortraitClick();
  }
}
