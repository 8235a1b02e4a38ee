package shanks.scgl.frags.personal;

import k1.b_2;

/**
 * Forwards a banner click to onBannerClick of the fragment it was built with.
 */
public final class BannerClickListener extends b_2 {
  public final CircleFragment fragment;

  public BannerClickListener(CircleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    fragment.onBannerClick();
  }
}
