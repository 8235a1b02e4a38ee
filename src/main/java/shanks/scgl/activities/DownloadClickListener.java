/*
 * Forwards a click on the download view to the image activity's download handler; the butterknife
 * base class drops rapid repeat clicks.
 */
package shanks.scgl.activities;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class DownloadClickListener extends DebouncingOnClickListener {

    public final ImageViewActivity activity;

    public DownloadClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onDownloadClick();
    }
}
