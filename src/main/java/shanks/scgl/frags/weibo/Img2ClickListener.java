/*
 * Forwards a debounced click on the second image view to onImg2Click, which opens it if two paths
 * exist.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class Img2ClickListener extends DebouncingOnClickListener {
  public final EssayFragment fragment;

  public Img2ClickListener(EssayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onImg2Click();
  }
}
