/*
 * Routes clicks on ActiveFragment's portrait to onPortraitClick; DebouncingOnClickListener drops
 * rapid repeat clicks before doClick runs.
 */
package shanks.scgl.frags.main;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PortraitClickListener extends DebouncingOnClickListener {
    public final ActiveFragment fragment;

    public PortraitClickListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onPortraitClick();
    }
}
