/*
 * Debounced click listener that forwards any click on its view to RuleCatFragment.onOkClicked and
 * ignores which view was clicked.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class OkClickBinding extends DebouncingOnClickListener {
  public final RuleCatFragment target;

  public OkClickBinding(RuleCatFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onOkClicked();
  }
}
