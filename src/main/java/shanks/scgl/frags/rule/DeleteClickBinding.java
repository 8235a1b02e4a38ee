/*
 * Debounced click listener that forwards any click on its view to RuleCatFragment.onDeleteClicked
 * and ignores which view was clicked.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickBinding extends DebouncingOnClickListener {
  public final RuleCatFragment target;

  public DeleteClickBinding(RuleCatFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onDeleteClicked();
  }
}
