/*
 * Passes debounced taps on the logout button to the fragment's onLogoutClick, dropping rapid
 * repeat taps.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class LogoutClickListener extends DebouncingOnClickListener {
  public final AccountSecurityFragment fragment;

  public LogoutClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    this.fragment.onLogoutClick();
  }
}
