package shanks.scgl.frags.main;

import k1.b_2;

/**
 * Forwards a() to the onFootPrintClick handler of the fragment given at construction.
 */
public final class MineFragment_ViewBinding$FootPrintClickListener extends b_2 {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$FootPrintClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void a() {
        fragment.onFootPrintClick();
    }

}
