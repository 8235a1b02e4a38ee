package shanks.scgl.frags.main;

import k1.b_2;

/**
 * Forwards a() to onVipClick on the fragment given at construction.
 */
public final class MineFragment_ViewBinding$VipClickListener extends b_2 {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$VipClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void a() {
        fragment.onVipClick();
    }

}
