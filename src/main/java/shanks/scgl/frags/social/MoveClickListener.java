package shanks.scgl.frags.social;

import k1.b_2;

public final class MoveClickListener extends b_2 {
  public final BaseViewHolder holder;

  public MoveClickListener(BaseViewHolder paramBaseViewHolder) {
    this.holder = paramBaseViewHolder;
  }

  @Override
  public final void a() {
    this.holder.onMoveClick();
  }
}
