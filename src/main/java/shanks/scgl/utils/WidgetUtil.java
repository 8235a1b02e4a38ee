/*
 * Uses reflection to reach a TabLayout's inner container of tab views through a private field. It
 * then gives every tab an equal-width slot with fixed left and right margins. Any failure to find
 * or read the field leaves the tabs untouched.
 */
package shanks.scgl.utils;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import net.qiujuer.genius.ui.Ui;

public class WidgetUtil {

    public static void setIndicator (Context context, TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only sees fields declared by the exact runtime class, so a subclass
            // of TabLayout, or a class without this field, ends the method here.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The margins arrive in dip and are converted to pixels, with the int cast dropping any
        // fraction.
        int leftDp = (int) Ui.dipToPx(context.getResources(), leftDip);
        int rightDp = (int) Ui.dipToPx(context.getResources(), rightDip);

        // If reading the field failed, ll_tab stays null and the loop runs zero times.
        int size = (ll_tab == null ? 0 : ll_tab.getChildCount());
        for (int i = 0; i < size; i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the row; with 4 tabs, each
            // gets a quarter of the space left after margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftDp;
            params.rightMargin = rightDp;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
