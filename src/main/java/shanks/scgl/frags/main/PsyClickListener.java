package shanks.scgl.frags.main;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to img_psy; it holds the fragment and calls onPsyClicked.
 */
public final class PsyClickListener extends DebouncingOnClickListener
{
  public final RuleRhymeFragment fragment;

  public PsyClickListener(RuleRhymeFragment paramRuleRhymeFragment)
  {
    this.fragment = paramRuleRhymeFragment;
  }

  @Override
  public final void a()
  {
    this.fragment.onPsyClicked();
  }
}
