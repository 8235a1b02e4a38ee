package shanks.scgl.frags.user;

import h1.b_2;

/**
 * Forwards a click on lay_qq to the fragment's onQQBindClick.
 */
public final class QqBindClickListener extends b_2 {
  public final AccountSecurityFragment fragment;

  public QqBindClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.onQQBindClick();
  }
}
