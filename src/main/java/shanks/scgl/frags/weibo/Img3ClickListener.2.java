package shanks.scgl.frags.weibo;

import k1.b_2;

/**
 * Routes b_2's callback to OpusFragment.onImg3Click, holding the fragment for the listener's
 * lifetime.
 */
public final class Img3ClickListener extends b_2 {
  public final OpusFragment fragment;
  public Img3ClickListener(OpusFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void a() {
    fragment.onImg3Click();
  }
}
