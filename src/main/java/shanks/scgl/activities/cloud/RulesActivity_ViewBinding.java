/*
 * Binds RulesActivity's tab strip and pager from the inflated layout, throwing when either view id
 * is missing or the view has another type, and clears both fields again on unbind.
 */
package shanks.scgl.activities.cloud;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import shanks.scgl.R;

public class RulesActivity_ViewBinding implements Unbinder {
  private RulesActivity target;

  public RulesActivity_ViewBinding(RulesActivity rulesActivity, View view) {
    this.target = rulesActivity;
    rulesActivity.tabLayout =
        Utils.castView(Utils.findRequiredView(view, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
    rulesActivity.viewPager =
        Utils.castView(Utils.findRequiredView(view, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RulesActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
