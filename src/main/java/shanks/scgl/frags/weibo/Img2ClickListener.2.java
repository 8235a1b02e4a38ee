package shanks.scgl.frags.weibo;

import k1.b_2;

/**
 * Routes b_2's callback to OpusFragment.onImg2Click, holding the fragment for the listener's
 * lifetime.
 */
public final class Img2ClickListener extends b_2 {
  public final OpusFragment fragment;
  public Img2ClickListener(OpusFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void a() {
    fragment.onImg2Click();
  }
}
