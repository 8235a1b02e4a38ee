package shanks.scgl.activities.social;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import k1.c_2;

import shanks.scgl.R;

public class RuleStoreActivity_ViewBinding implements Unbinder {
    public RuleStoreActivity_ViewBinding(RuleStoreActivity object, View v) {
        object.tabLayout = c_2.a(c_2.b(v, R.id.tab, "field 'tabLayout'"),
                R.id.tab, "field 'tabLayout'", TabLayout.class);
        object.viewPager = c_2.a(c_2.b(v, R.id.pager, "field 'viewPager'"),
                R.id.pager, "field 'viewPager'", ViewPager.class);
    }
}
