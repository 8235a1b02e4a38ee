package shanks.scgl.frags.main;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to ShelveFragment's img_portrait; it holds the fragment and calls
 * onPortraitClick.
 */
public final class ShelvePortraitClickListener extends DebouncingOnClickListener
{
  public final ShelveFragment fragment;

  public ShelvePortraitClickListener(ShelveFragment paramShelveFragment)
  {
    this.fragment = paramShelveFragment;
  }

  @Override
  public final void a()
  {
    this.fragment.onPortraitClick();
  }
}
