/*
 * Calls ShelveFragment.onPortraitClick for the img_portrait view, through ButterKnife's debouncing
 * base class, which drops further clicks until its re-enable post runs.
 */
package shanks.scgl.frags.main;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ShelvePortraitClickListener extends DebouncingOnClickListener
{
  public final ShelveFragment fragment;

  public ShelvePortraitClickListener(ShelveFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v)
  {
    this.fragment.onPortraitClick();
  }
}
