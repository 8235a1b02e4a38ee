package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes DebouncingOnClickListener's callback to OpusFragment.onImg3Click, holding the fragment for the listener's
 * lifetime.
 */
public final class OpusImg3ClickListener extends DebouncingOnClickListener {
  public final OpusFragment fragment;
  public OpusImg3ClickListener(OpusFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void doClick(View v) {
    fragment.onImg3Click();
  }
}
