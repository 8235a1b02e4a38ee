/*
 * Forwards a debounced click to the given AnthActivity's onPortraitClick, so rapid repeat taps do
 * not start the personal page more than once.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 头像点击事件监听
 */
public final class PortraitClickListener extends DebouncingOnClickListener {
  public final AnthActivity activity;

  public PortraitClickListener(AnthActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View v) {
    activity.onPortraitClick();
  }
}
