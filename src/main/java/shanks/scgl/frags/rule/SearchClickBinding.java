/*
 * Debounced click listener that forwards any click on its view to RuleWrapFragment.onSearchClick
 * and ignores which view was clicked.
 */
package shanks.scgl.frags.rule;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickBinding extends DebouncingOnClickListener {
  public final RuleWrapFragment target;

  public SearchClickBinding(RuleWrapFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onSearchClick();
  }
}
