package shanks.scgl.frags.personal;

import k1.b_2;

/**
 * Forwards a portrait click to onPortraitClick of the fragment it was built with.
 */
public final class PortraitClickListener extends b_2 {
  public final CircleFragment fragment;

  public PortraitClickListener(CircleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    fragment.onPortraitClick();
  }
}
