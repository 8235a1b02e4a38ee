package shanks.scgl.activities;

import k1.b_2;

/**
 * Sends a click to ImageViewActivity.onDownloadClick and keeps a reference to the activity.
 */
public final class DownloadClickListener extends b_2 {

    public final ImageViewActivity activity;

    public DownloadClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.onDownloadClick();
    }
}
