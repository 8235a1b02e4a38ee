package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes DebouncingOnClickListener's callback to WeiboFragment.onPortraitClick, which ignores clicks while user is null.
 */
public final class PortraitClickListener extends DebouncingOnClickListener {
  public final WeiboFragment fragment;
  public PortraitClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void doClick(View v) {
    fragment.onPortraitClick();
  }
}
