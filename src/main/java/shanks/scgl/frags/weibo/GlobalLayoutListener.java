package shanks.scgl.frags.weibo;

import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Runs once, after the first layout of the status/tool bar: the header inflated from the stub
 * is laid out below it, so the listener only takes itself off.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final LinearLayout layStatusToolBar;
  public final ViewStub viewStub;

  public GlobalLayoutListener(LinearLayout layStatusToolBar, ViewStub viewStub) {
    this.layStatusToolBar = layStatusToolBar;
    this.viewStub = viewStub;
  }

  @Override
  public final void onGlobalLayout() {
    layStatusToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
