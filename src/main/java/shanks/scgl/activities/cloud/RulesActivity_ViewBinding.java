package shanks.scgl.activities.cloud;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import binding.ButterKnifeUtils;

import shanks.scgl.R;

public class RulesActivity_ViewBinding implements Unbinder {
  public RulesActivity_ViewBinding(RulesActivity rulesActivity, View view) {
    rulesActivity.tabLayout =
        ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
    rulesActivity.viewPager =
        ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
  }
}
