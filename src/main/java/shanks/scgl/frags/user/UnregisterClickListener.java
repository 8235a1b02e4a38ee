package shanks.scgl.frags.user;

import h1.b_2;

/**
 * Forwards a click on btn_unregister to the fragment's onUnregister.
 */
public final class UnregisterClickListener extends b_2 {
  public final AccountSecurityFragment fragment;

  public UnregisterClickListener(AccountSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.onUnregister();
  }
}
