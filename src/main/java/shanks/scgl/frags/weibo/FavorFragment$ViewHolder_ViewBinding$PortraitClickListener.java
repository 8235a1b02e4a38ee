package shanks.scgl.frags.weibo;

import k1.b_2;

public final class FavorFragment$ViewHolder_ViewBinding$PortraitClickListener
        extends b_2 {
  public final FavorFragment.ViewHolder holder;

  public FavorFragment$ViewHolder_ViewBinding$PortraitClickListener(FavorFragment.ViewHolder target)
  {
      super();
      holder = target;
  }

  /**
   * Forwards a portrait click to the holder given at construction.
   */
  @Override
  public final void a() {
      holder.onPortraitClick();
  }
}
