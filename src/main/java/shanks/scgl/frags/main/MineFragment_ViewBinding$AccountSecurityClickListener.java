/*
 * Passes each click on the txt_account_security view to MineFragment.onAccountSecurityClick once
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package shanks.scgl.frags.main;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class MineFragment_ViewBinding$AccountSecurityClickListener extends DebouncingOnClickListener {

    public final MineFragment fragment;

    public MineFragment_ViewBinding$AccountSecurityClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onAccountSecurityClick();
    }

}
