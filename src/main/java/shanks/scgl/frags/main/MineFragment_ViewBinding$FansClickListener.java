package shanks.scgl.frags.main;

import k1.b_2;

/**
 * Forwards a() to onFansClick on the fragment given at construction.
 */
public final class MineFragment_ViewBinding$FansClickListener extends b_2 {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$FansClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void a() {
        fragment.onFansClick();
    }

}
