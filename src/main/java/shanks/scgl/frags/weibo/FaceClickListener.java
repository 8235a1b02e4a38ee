package shanks.scgl.frags.weibo;

import k1.b_2;

/**
 * Routes b_2's callback to WeiboFragment.onFaceClick, which shows the face panel.
 */
public final class FaceClickListener extends b_2 {
  public final WeiboFragment fragment;
  public FaceClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void a() {
    fragment.onFaceClick();
  }
}
