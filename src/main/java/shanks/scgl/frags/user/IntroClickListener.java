/*
 * Forwards a click on the view it is attached to into the fragment's onIntroClick, with the
 * ButterKnife base class filtering rapid repeat clicks.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class IntroClickListener extends DebouncingOnClickListener {

    private final UpdateInfoFragment fragment;

    public IntroClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onIntroClick();
    }
}
