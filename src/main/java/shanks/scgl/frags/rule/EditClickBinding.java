/*
 * Debounced click listener that forwards any click on its view to RuleCatFragment.onEditClicked
 * and ignores which view was clicked.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class EditClickBinding extends DebouncingOnClickListener {
  public final RuleCatFragment target;

  public EditClickBinding(RuleCatFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onEditClicked();
  }
}
