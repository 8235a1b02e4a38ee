package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes DebouncingOnClickListener's callback to OpusFragment.onImg2Click, holding the fragment for the listener's
 * lifetime.
 */
public final class OpusImg2ClickListener extends DebouncingOnClickListener {
  public final OpusFragment fragment;
  public OpusImg2ClickListener(OpusFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void doClick(View v) {
    fragment.onImg2Click();
  }
}
