package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes DebouncingOnClickListener's callback to WeiboFragment.onFaceClick, which shows the face panel.
 */
public final class FaceClickListener extends DebouncingOnClickListener {
  public final WeiboFragment fragment;
  public FaceClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public final void doClick(View v) {
    fragment.onFaceClick();
  }
}
