/*
 * Forwards a debounced click on the first image view to onImg1Click, which opens that image if a
 * path exists.
 */
package shanks.scgl.frags.weibo;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class Img1ClickListener extends DebouncingOnClickListener {
  public final EssayFragment fragment;

  public Img1ClickListener(EssayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onImg1Click();
  }
}
