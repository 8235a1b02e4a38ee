package shanks.scgl.frags.weibo;

import k1.b_2;

/**
 * Routes b_2's callback to WeiboFragment.onCommentClick, which disables submit before publishing.
 */
public final class CommentClickListener extends b_2 {
  public final WeiboFragment fragment;
  public CommentClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void a() {
    fragment.onCommentClick();
  }
}
