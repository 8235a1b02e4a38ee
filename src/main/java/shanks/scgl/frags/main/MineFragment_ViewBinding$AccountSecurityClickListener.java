package shanks.scgl.frags.main;

import k1.b_2;

/**
 * Forwards a() to the fragment's onAccountSecurityClick handler, holding the fragment it was built
 * with.
 */
public final class MineFragment_ViewBinding$AccountSecurityClickListener extends b_2 {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$AccountSecurityClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void a() {
        fragment.onAccountSecurityClick();
    }

}
