/*
 * Passes debounced taps on the unregister button to the fragment's onUnregister, which opens the
 * confirmation dialog.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class UnregisterClickListener extends DebouncingOnClickListener {
  public final AccountSecurityFragment fragment;

  public UnregisterClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    this.fragment.onUnregister();
  }
}
