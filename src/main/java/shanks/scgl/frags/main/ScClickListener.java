package shanks.scgl.frags.main;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to img_sc; it holds the fragment and calls onScClicked.
 */
public final class ScClickListener extends DebouncingOnClickListener
{
  public final RuleRhymeFragment fragment;

  public ScClickListener(RuleRhymeFragment paramRuleRhymeFragment)
  {
    this.fragment = paramRuleRhymeFragment;
  }

  @Override
  public final void a()
  {
    this.fragment.onScClicked();
  }
}
