package shanks.scgl.frags.personal;

import k1.b_2;

/**
 * Forwards a search click to onSearchClick of the fragment it was built with.
 */
public final class SearchClickListener extends b_2 {
  public final ContactFragment fragment;

  public SearchClickListener(ContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    fragment.onSearchClick();
  }
}
