package shanks.scgl.frags.weibo;

import android.view.View;

/**
 * The toolbar's back arrow on a weibo screen closes it.
 */
public final class NavigationClickListener implements View.OnClickListener {
  public final WeiboFragment fragment;

  public NavigationClickListener(WeiboFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.requireActivity().finish();
  }
}
