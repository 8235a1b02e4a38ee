package shanks.scgl.frags.weibo;

import k1.DebouncingOnClickListener;

/**
 * Forwards clicks on img_1 to EssayFragment.onImg1Click.
 */
public final class Img1ClickListener extends DebouncingOnClickListener {
  public final EssayFragment fragment;

  public Img1ClickListener(EssayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    fragment.onImg1Click();
  }
}
