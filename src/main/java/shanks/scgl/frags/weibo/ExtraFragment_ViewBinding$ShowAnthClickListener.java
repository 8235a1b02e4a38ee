package shanks.scgl.frags.weibo;

import k1.b_2;

public final class ExtraFragment_ViewBinding$ShowAnthClickListener
        extends b_2 {
  public final ExtraFragment fragment;

  public ExtraFragment_ViewBinding$ShowAnthClickListener(ExtraFragment target)
  {
      super();
      fragment = target;
  }

  /**
   * Forwards the click to onShowAnthClick on the fragment given at construction.
   */
  @Override
  public final void a() {
      fragment.onShowAnthClick();
  }
}
