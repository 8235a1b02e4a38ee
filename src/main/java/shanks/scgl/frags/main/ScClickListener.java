/*
 * Calls RuleRhymeFragment.onScClicked through ButterKnife's debouncing base class, which drops
 * further clicks until its re-enable post runs on the main thread.
 */
package shanks.scgl.frags.main;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ScClickListener extends DebouncingOnClickListener
{
  public final RuleRhymeFragment fragment;

  public ScClickListener(RuleRhymeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v)
  {
    this.fragment.onScClicked();
  }
}
