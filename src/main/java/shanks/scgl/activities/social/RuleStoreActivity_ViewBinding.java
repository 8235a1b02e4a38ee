/*
 * Binds the activity's tab and pager fields to views found by id under a root view, and clears
 * them again on unbind. The constructor must run before those fields are used, and unbind may be
 * called only once per binding.
 */
package shanks.scgl.activities.social;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class RuleStoreActivity_ViewBinding implements Unbinder {
    private RuleStoreActivity target;

    public RuleStoreActivity_ViewBinding(RuleStoreActivity object, View v) {
        this.target = object;
        // findRequiredView fails with an exception naming the field if the id is absent, and
        // castView fails if the view is not a TabLayout.
        object.tabLayout = Utils.castView(Utils.findRequiredView(v, R.id.tab, "field 'tabLayout'"),
                R.id.tab, "field 'tabLayout'", TabLayout.class);
        object.viewPager = Utils.castView(Utils.findRequiredView(v, R.id.pager, "field 'viewPager'"),
                R.id.pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RuleStoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind fails the null check above
        // instead of clearing again.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
