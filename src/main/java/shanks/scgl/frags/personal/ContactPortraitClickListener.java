package shanks.scgl.frags.personal;

import k1.b_2;

/**
 * Forwards a portrait click to onPortraitClick of the holder it was built with.
 */
public final class ContactPortraitClickListener extends b_2 {
  public final ContactFragment.ContactViewHolder holder;

  public ContactPortraitClickListener(ContactFragment.ContactViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void a() {
    holder.onPortraitClick();
  }
}
