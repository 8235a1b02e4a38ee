/*
 * Has the same shape as BannerScrimTarget: k sets the received Drawable's current drawable as the
 * CollapsingToolbarLayout's content scrim, and d and b do nothing.
 */
package shanks.scgl.frags.personal;

import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import i2.d;

public final class BannerUrlScrimTarget extends d<CollapsingToolbarLayout, Drawable> {
    public BannerUrlScrimTarget(CollapsingToolbarLayout view) {
        super(view);
    }

    @Override
    public final void d(Drawable placeholder) {

    }

    @Override
    public final void b() {

    }

    @Override
    public final void k(Drawable resource) {
        b.setContentScrim(resource.getCurrent());
    }
}
