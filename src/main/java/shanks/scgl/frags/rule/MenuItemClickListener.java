package shanks.scgl.frags.rule;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * The rule list's toolbar menu runs the same search as txt_search, with the current keyword.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
  public final RuleWrapFragment fragment;

  public MenuItemClickListener(RuleWrapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    fragment.onSearchClick();
    return true;
  }
}
