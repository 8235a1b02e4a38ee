/*
 * Binds FootPrintActivity's pager and tab views by id from the source view, failing through
 * Butterknife's checks if either is missing or mistyped. Both fields are cleared on unbind.
 */
package shanks.scgl.activities.social;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class FootPrintActivity_ViewBinding implements Unbinder {
    private FootPrintActivity target;

    public FootPrintActivity_ViewBinding(FootPrintActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        FootPrintActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeat unbind fails at the check
        // above instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
