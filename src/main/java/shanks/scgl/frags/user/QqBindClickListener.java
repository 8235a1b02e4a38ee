/*
 * Passes debounced taps on the QQ row to the fragment's onQQBindClick, which starts the QQ login.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class QqBindClickListener extends DebouncingOnClickListener {
  public final AccountSecurityFragment fragment;

  public QqBindClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    this.fragment.onQQBindClick();
  }
}
