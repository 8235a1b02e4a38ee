package shanks.scgl.frags.weibo;

import k1.b_2;

/**
 * Routes b_2's callback to WeiboFragment.onPortraitClick, which ignores clicks while user is null.
 */
public final class PortraitClickListener extends b_2 {
  public final WeiboFragment fragment;
  public PortraitClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void a() {
    fragment.onPortraitClick();
  }
}
