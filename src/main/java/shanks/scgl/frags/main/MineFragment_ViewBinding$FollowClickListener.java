package shanks.scgl.frags.main;

import k1.b_2;

/**
 * Forwards a() to onFollowClick on the fragment given at construction.
 */
public final class MineFragment_ViewBinding$FollowClickListener extends b_2 {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$FollowClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void a() {
        fragment.onFollowClick();
    }

}
