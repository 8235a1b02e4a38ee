package shanks.scgl.frags.weibo;

import k1.b_2;

/**
 * Routes b_2's callback to OpusFragment.onImg1Click, holding the fragment for the listener's
 * lifetime.
 */
public final class Img1ClickListener extends b_2 {
  public final OpusFragment fragment;
  public Img1ClickListener(OpusFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void a() {
    fragment.onImg1Click();
  }
}
