/*
 * Forwards a click on a view to the image activity's back handler; the butterknife base class
 * drops rapid repeat clicks.
 */
package shanks.scgl.activities;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {

    public final ImageViewActivity activity;

    public BackClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onBackClick();
    }
}
