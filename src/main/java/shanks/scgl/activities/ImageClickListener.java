/*
 * Forwards a click on the image to the image activity's image handler; the butterknife base class
 * drops rapid repeat clicks.
 */
package shanks.scgl.activities;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ImageClickListener extends DebouncingOnClickListener {

    public final ImageViewActivity activity;

    public ImageClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onImageClick();
    }
}
