package shanks.scgl.activities;

import k1.b_2;

/**
 * Sends a click to ImageViewActivity.onImageClick and keeps a reference to the activity.
 */
public final class ImageClickListener extends b_2 {

    public final ImageViewActivity activity;

    public ImageClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.onImageClick();
    }
}
