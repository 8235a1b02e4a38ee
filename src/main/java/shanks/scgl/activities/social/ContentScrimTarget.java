package shanks.scgl.activities.social;

import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import i2.d;

/**
 * Glide target for a CollapsingToolbarLayout; d and b are left empty.
 */
public final class ContentScrimTarget extends d<CollapsingToolbarLayout, Drawable> {
    public ContentScrimTarget(CollapsingToolbarLayout collapsingToolbarLayout) {
        super(collapsingToolbarLayout);
    }

    @Override
    public final void d(Drawable drawable) {
    }

    @Override
    public final void b() {
    }

    // Uses the loaded banner as the scrim of the collapsed toolbar
    @Override
    public final void k(Object obj) {
        // getCurrent() passes on the drawable a stateful drawable is showing, not the container. A
        // non-Drawable result would throw ClassCastException.
        Drawable drawable = (Drawable) obj;
        this.b.setContentScrim(drawable.getCurrent());
    }
}
