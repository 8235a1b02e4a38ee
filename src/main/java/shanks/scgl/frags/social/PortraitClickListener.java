/*
 * Forwards debounced taps on a row's portrait to the holder's onPortraitClick, so quick repeat
 * taps are dropped.
 */
package shanks.scgl.frags.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class PortraitClickListener extends DebouncingOnClickListener {
    private final OpusViewHolder holder;

    PortraitClickListener(OpusViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onPortraitClick();
    }
}
