/*
 * Passes debounced taps on the phone row to the fragment's onPhoneBindClick, which calls the
 * host's triggerBind.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PhoneBindClickListener extends DebouncingOnClickListener {
  public final AccountSecurityFragment fragment;

  public PhoneBindClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    this.fragment.onPhoneBindClick();
  }
}
