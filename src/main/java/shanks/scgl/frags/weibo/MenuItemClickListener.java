package shanks.scgl.frags.weibo;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.anthology.AnthsFragment;

/**
 * The weibo menu: zan and keep (the helpers' flag: true adds, false takes back) toggle by the state the items show (their titles, set by
 * updateRecommendStatus/updateKeepStatus); a new keep goes into a keep anthology (我的收藏) the user picks.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
  public final WeiboFragment fragment;

  public MenuItemClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    String weiboId = fragment.weiboId;
    if (item.getItemId() == R.id.action_zan) {
      boolean zanned = fragment.getString(R.string.action_zan_already).equals(item.getTitle().toString());
      fragment.presenter.zan(weiboId, !zanned);
      return true;
    } else if (item.getItemId() == R.id.action_keep) {
      if (fragment.getString(R.string.action_keep_already).equals(item.getTitle().toString())) {
        fragment.presenter.keep(weiboId, false, null);
      } else {
        AnthsFragment picker = new AnthsFragment();
        picker.configure(Account.getInstance().userId, Anthology.TYPE_KEEP, null, anthology -> {
          if (anthology != null) fragment.presenter.keep(weiboId, true, anthology.getId());
          picker.dismiss();
        });
        picker.show(fragment.getChildFragmentManager(), "AnthsFragment");
      }
      return true;
    }
    return false;
  }
}
