// Stand-in for the Genius UI library (net.qiujuer.genius.ui), written from the app's calls.
package net.qiujuer.genius.ui.compat;

import android.content.res.Resources;

/**
 * Resource lookups that do not need a theme.
 */
public final class UiCompat {
    private UiCompat() {
    }

    public static int getColor(Resources resources, int id) {
        return resources.getColor(id, null);
    }
}
