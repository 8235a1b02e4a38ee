// Stand-in for the Genius UI library (net.qiujuer.genius.ui), written from the app's calls.
package net.qiujuer.genius.ui;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions against the given resources' display metrics.
 */
public final class Ui {
    private Ui() {
    }

    public static float dipToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
