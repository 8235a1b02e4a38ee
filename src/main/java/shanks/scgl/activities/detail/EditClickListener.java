/*
 * Forwards a debounced click to the given AnthActivity's onEditClick, so rapid repeat taps do not
 * open several edit dialogs.
 */
package shanks.scgl.activities.detail;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 编辑文集点击事件监听
 */
public final class EditClickListener extends DebouncingOnClickListener {
  public final AnthActivity activity;

  public EditClickListener(AnthActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View v) {
    activity.onEditClick();
  }
}
