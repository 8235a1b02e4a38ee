/*
 * Click listener for a contact row's portrait: once ButterKnife's debouncing has dropped rapid
 * repeats, each click calls the holder's onPortraitClick.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ContactPortraitClickListener extends DebouncingOnClickListener {
  public final ContactFragment.ContactViewHolder holder;

  public ContactPortraitClickListener(ContactFragment.ContactViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View v) {
    holder.onPortraitClick();
  }
}
