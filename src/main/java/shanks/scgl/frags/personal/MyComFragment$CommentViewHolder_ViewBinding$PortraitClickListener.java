package shanks.scgl.frags.personal;

import binding.ClickAction;

/**
 * Forwards portrait taps to the holder and keeps a reference to it while attached.
 */
public final class MyComFragment$CommentViewHolder_ViewBinding$PortraitClickListener extends ClickAction {
  public final MyComFragment.CommentViewHolder holder;

  public MyComFragment$CommentViewHolder_ViewBinding$PortraitClickListener(MyComFragment.CommentViewHolder holder) {
    this.holder = holder;
  }

  @Override
   public final void doClick() {
        holder.onPortraitClick();
  }
}
