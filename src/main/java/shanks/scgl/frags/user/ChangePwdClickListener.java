package shanks.scgl.frags.user;

import h1.b_2;

/**
 * Forwards a click on btn_change_pwd to the fragment's onChangePwdClick.
 */
public final class ChangePwdClickListener extends b_2 {
  public final AccountSecurityFragment fragment;

  public ChangePwdClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.onChangePwdClick();
  }
}
