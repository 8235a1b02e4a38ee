package shanks.scgl.frags.user;

import h1.b_2;

/**
 * Forwards a click on lay_phone to the fragment's onPhoneBindClick.
 */
public final class PhoneBindClickListener extends b_2 {
  public final AccountSecurityFragment fragment;

  public PhoneBindClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.onPhoneBindClick();
  }
}
