package shanks.scgl.activities.social;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class BosomActivity_ViewBinding implements Unbinder {

    public BosomActivity_ViewBinding(BosomActivity target, View source) {
        // Fills both @BindView fields of BosomActivity. The ids and field names must match those
        // annotations.
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
    }
}
