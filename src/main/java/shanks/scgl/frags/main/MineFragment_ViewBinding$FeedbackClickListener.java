package shanks.scgl.frags.main;

import k1.b_2;

/**
 * Forwards a() to onFeedbackClick on the fragment given at construction.
 */
public final class MineFragment_ViewBinding$FeedbackClickListener extends b_2 {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$FeedbackClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void a() {
        fragment.onFeedbackClick();
    }

}
