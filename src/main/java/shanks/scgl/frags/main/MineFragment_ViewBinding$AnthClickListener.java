/*
 * Passes each click on the view it is attached to (lay_anth) to MineFragment.onAnthClick once
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package shanks.scgl.frags.main;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class MineFragment_ViewBinding$AnthClickListener extends DebouncingOnClickListener {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$AnthClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onAnthClick();
    }

}
