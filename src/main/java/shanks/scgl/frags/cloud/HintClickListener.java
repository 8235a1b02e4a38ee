/*
 * Forwards a click on the VIP hint to the fragment's onHintClick; the debouncing base class drops
 * rapid repeat taps.
 */
package shanks.scgl.frags.cloud;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class HintClickListener extends DebouncingOnClickListener {

    public final CloudStoreFragment fragment;

    public HintClickListener(CloudStoreFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onHintClick();
    }
}
