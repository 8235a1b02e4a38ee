/*
 * Passes debounced taps on the change-password button to the fragment's onChangePwdClick, so a
 * quick double tap opens only one dialog.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ChangePwdClickListener extends DebouncingOnClickListener {
  public final AccountSecurityFragment fragment;

  public ChangePwdClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    this.fragment.onChangePwdClick();
  }
}
