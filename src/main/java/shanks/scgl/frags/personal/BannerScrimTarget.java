/*
 * Image target for a CollapsingToolbarLayout: when a Drawable arrives through k, its current
 * drawable becomes the layout's content scrim.
 */
package shanks.scgl.frags.personal;

import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import i2.d;

/**
 * 将加载的图片设为CollapsingToolbarLayout的内容背景
 */
public final class BannerScrimTarget extends d<CollapsingToolbarLayout, Drawable> {
    public BannerScrimTarget(CollapsingToolbarLayout view) {
        super(view);
    }

    /**
     * d and b are left empty, so they make no change to the layout.
     */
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
