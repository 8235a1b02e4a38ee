/*
 * Click listener for the contact screen's search text: once ButterKnife's debouncing has dropped
 * rapid repeats, each click calls ContactFragment.onSearchClick.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickListener extends DebouncingOnClickListener {
  public final ContactFragment fragment;

  public SearchClickListener(ContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onSearchClick();
  }
}
