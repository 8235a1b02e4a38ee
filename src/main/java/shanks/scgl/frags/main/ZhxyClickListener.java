/*
 * Calls RuleRhymeFragment.onZhxyClicked through ButterKnife's debouncing base class, which drops
 * further clicks until its re-enable post runs on the main thread.
 */
package shanks.scgl.frags.main;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ZhxyClickListener extends DebouncingOnClickListener
{
  public final RuleRhymeFragment fragment;

  public ZhxyClickListener(RuleRhymeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v)
  {
    this.fragment.onZhxyClicked();
  }
}
