/*
 * Maps an integer rootType to a text colour and to two group checks: blog (8 or 9) and opus (0, 1,
 * 3 or 10).
 */
package shanks.scgl.factory.utils;

import android.content.Context;
import android.graphics.Color;

import net.qiujuer.genius.ui.compat.UiCompat;

import shanks.scgl.R;

public class ScglUtil {
    public static int getColor(Context context, int rootType) {
        // Types 1–2 use textPrimary, 3–4 use textAccent and 5 uses alertNormal. Any other value,
        // including 0, stays black.
        int textColor = Color.BLACK;
        if (rootType == 1 || rootType == 2) {
            textColor = UiCompat.getColor(context.getResources(), R.color.textPrimary);
        } else if (rootType == 3 || rootType == 4) {
            textColor = UiCompat.getColor(context.getResources(), R.color.textAccent);
        } else if (rootType == 5) {
            textColor = UiCompat.getColor(context.getResources(), R.color.alertNormal);
        }
        return textColor;
    }

    public static boolean isBlog(int rootType) {
        return rootType == 8 || rootType == 9;
    }

    public static boolean isOpus(int rootType) {
        return (rootType == 0 || rootType == 1 || rootType == 3 || rootType == 10);
    }
}
