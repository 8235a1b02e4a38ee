/*
 * Forwards a click on the view it is attached to into the fragment's onNameClick, with the
 * ButterKnife base class filtering rapid repeat clicks.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class NameClickListener extends DebouncingOnClickListener {

    private final UpdateInfoFragment fragment;

    public NameClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onNameClick();
    }
}
