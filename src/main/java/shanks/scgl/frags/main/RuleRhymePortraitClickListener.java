/*
 * Calls RuleRhymeFragment.onPortraitClick for the img_portrait view, through ButterKnife's
 * debouncing base class, which drops further clicks until its re-enable post runs.
 */
package shanks.scgl.frags.main;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class RuleRhymePortraitClickListener extends DebouncingOnClickListener
{
  public final RuleRhymeFragment fragment;

  public RuleRhymePortraitClickListener(RuleRhymeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v)
  {
    this.fragment.onPortraitClick();
  }
}
