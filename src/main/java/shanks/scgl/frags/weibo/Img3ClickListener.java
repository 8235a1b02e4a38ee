/*
 * Forwards a debounced click on the third image view to onImg3Click, which opens it if three paths
 * exist.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class Img3ClickListener extends DebouncingOnClickListener {
  public final EssayFragment fragment;

  public Img3ClickListener(EssayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onImg3Click();
  }
}
