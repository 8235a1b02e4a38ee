/*
 * Forwards anthology-row taps to ExtraFragment.onShowAnthClick; the debouncing base class drops
 * repeat taps until it re-enables itself.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ExtraFragment_ViewBinding$ShowAnthClickListener
        extends DebouncingOnClickListener {
  public final ExtraFragment fragment;

  public ExtraFragment_ViewBinding$ShowAnthClickListener(ExtraFragment target)
  {
      super();
      fragment = target;
  }

  @Override
  public final void doClick(View v) {
      fragment.onShowAnthClick();
  }
}
