/*
 * Click listener for the banner image: once ButterKnife's debouncing has dropped rapid repeats,
 * each click goes to CircleFragment.onBannerClick.
 */
package shanks.scgl.frags.personal;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class BannerClickListener extends DebouncingOnClickListener {
  public final CircleFragment fragment;

  public BannerClickListener(CircleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onBannerClick();
  }
}
