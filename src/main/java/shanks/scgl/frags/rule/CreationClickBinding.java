/*
 * Debounced click listener that forwards any click on its view to
 * RuleCatFragment.onCreationClicked and ignores which view was clicked.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class CreationClickBinding extends DebouncingOnClickListener {
  public final RuleCatFragment target;

  public CreationClickBinding(RuleCatFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onCreationClicked();
  }
}
