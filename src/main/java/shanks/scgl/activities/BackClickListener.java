package shanks.scgl.activities;

import k1.b_2;

/**
 * Sends a click to ImageViewActivity.onBackClick and keeps a reference to the activity.
 */
public final class BackClickListener extends b_2 {

    public final ImageViewActivity activity;

    public BackClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.onBackClick();
    }
}
