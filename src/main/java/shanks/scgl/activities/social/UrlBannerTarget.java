/*
 * Puts the current state of a loaded Drawable into the content scrim of the inherited b field. b()
 * and d() do nothing, and a non-Drawable passed to k throws ClassCastException.
 */
package shanks.scgl.activities.social;

import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import i2.d;

public final class UrlBannerTarget extends d<CollapsingToolbarLayout, Drawable> {
    public UrlBannerTarget(CollapsingToolbarLayout view) {
        super(view);
    }

    @Override
    public final void b() {

    }

    @Override
    public final void d(Drawable e) {

    }

    @Override
    public final void k(Object drawable) {
        this.b.setContentScrim(((Drawable)drawable).getCurrent());
    }
}
