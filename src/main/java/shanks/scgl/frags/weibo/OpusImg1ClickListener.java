package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes DebouncingOnClickListener's callback to OpusFragment.onImg1Click, holding the fragment for the listener's
 * lifetime.
 */
public final class OpusImg1ClickListener extends DebouncingOnClickListener {
  public final OpusFragment fragment;
  public OpusImg1ClickListener(OpusFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void doClick(View v) {
    fragment.onImg1Click();
  }
}
