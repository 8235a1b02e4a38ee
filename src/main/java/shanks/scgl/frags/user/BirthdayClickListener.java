/*
 * Forwards a click on the view it is attached to into the fragment's onBirthdayClick, with the
 * ButterKnife base class filtering rapid repeat clicks.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class BirthdayClickListener extends DebouncingOnClickListener {

    private final UpdateInfoFragment fragment;

    public BirthdayClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onBirthdayClick();
    }
}
