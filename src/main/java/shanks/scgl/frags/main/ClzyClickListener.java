package shanks.scgl.frags.main;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to img_clzy; it holds the fragment and calls onClzyClicked.
 */
public final class ClzyClickListener extends DebouncingOnClickListener
{
  public final RuleRhymeFragment fragment;

  public ClzyClickListener(RuleRhymeFragment paramRuleRhymeFragment)
  {
    this.fragment = paramRuleRhymeFragment;
  }

  @Override
  public final void a()
  {
    this.fragment.onClzyClicked();
  }
}
