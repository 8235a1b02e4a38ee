/*
 * Forwards OK button clicks to the fragment's onOkClicked through ButterKnife's debouncing base
 * class, which drops repeated taps that arrive before it re-enables clicks.
 */
package shanks.scgl.frags.anthology;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class OkClickListener extends DebouncingOnClickListener {
  public final AnthsFragment fragment;

  public OkClickListener(AnthsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onOkClicked();
  }
}
