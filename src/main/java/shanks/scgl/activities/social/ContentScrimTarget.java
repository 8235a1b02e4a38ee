package shanks.scgl.activities.social;

import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for a CollapsingToolbarLayout; a failed load or a clear leaves the scrim as it is.
 */
public final class ContentScrimTarget extends CustomViewTarget<CollapsingToolbarLayout, Drawable> {
    public ContentScrimTarget(CollapsingToolbarLayout collapsingToolbarLayout) {
        super(collapsingToolbarLayout);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceCleared(Drawable placeholder) {
    }

    // Uses the loaded banner as the scrim of the collapsed toolbar
    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        // getCurrent() passes on the drawable a stateful drawable is showing, not the container. A
        // non-Drawable result would throw ClassCastException.
        Drawable drawable = (Drawable) obj;
        this.view.setContentScrim(drawable.getCurrent());
    }
}
