/*
 * Forwards a debounced click on the single-image view to onImg4Click, which opens the first image
 * if one exists.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class Img4ClickListener extends DebouncingOnClickListener {
  public final EssayFragment fragment;

  public Img4ClickListener(EssayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onImg4Click();
  }
}
