package shanks.scgl.frags.weibo;

import k1.DebouncingOnClickListener;

/**
 * Forwards clicks on img_3 to EssayFragment.onImg3Click.
 */
public final class Img3ClickListener extends DebouncingOnClickListener {
  public final EssayFragment fragment;

  public Img3ClickListener(EssayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    fragment.onImg3Click();
  }
}
