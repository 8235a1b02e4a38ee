package shanks.scgl.frags.main;

import k1.b_2;

/**
 * Forwards a() to onAboutClick on the fragment given at construction.
 */
public final class MineFragment_ViewBinding$AboutClickListener extends b_2 {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$AboutClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void a() {
        fragment.onAboutClick();
    }

}
