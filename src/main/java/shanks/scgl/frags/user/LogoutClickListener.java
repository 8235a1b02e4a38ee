package shanks.scgl.frags.user;

import h1.b_2;

/**
 * Forwards a click on btn_logout to the fragment's onLogoutClick.
 */
public final class LogoutClickListener extends b_2 {
  public final AccountSecurityFragment fragment;

  public LogoutClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.onLogoutClick();
  }
}
