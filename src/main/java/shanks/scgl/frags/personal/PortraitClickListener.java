/*
 * Click listener for the circle screen's portrait: once ButterKnife's debouncing has dropped rapid
 * repeats, each click calls CircleFragment.onPortraitClick.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PortraitClickListener extends DebouncingOnClickListener {
  public final CircleFragment fragment;

  public PortraitClickListener(CircleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onPortraitClick();
  }
}
