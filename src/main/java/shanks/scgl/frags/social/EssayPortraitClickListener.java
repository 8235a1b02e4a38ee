package shanks.scgl.frags.social;

import k1.b_2;

public final class EssayPortraitClickListener extends b_2 {
  public final EssayViewHolder holder;

  public EssayPortraitClickListener(EssayViewHolder paramEssayViewHolder) {
    this.holder = paramEssayViewHolder;
  }

  @Override
  public final void a() {
    this.holder.onPortraitClick();
  }
}
