package shanks.scgl.frags.rule;

import android.view.View;

/**
 * The toolbar's back arrow on the rule list closes its host screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
  public final RuleWrapFragment fragment;

  public NavigationClickListener(RuleWrapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.requireActivity().finish();
  }
}
