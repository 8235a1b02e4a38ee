/*
 * Hosts a three-page tab screen. setupFragment links the TabLayout to the ViewPager and installs
 * an adapter whose fragments are built once, up front, in page order. Page titles and fragments
 * live in two parallel lists that must keep the same length and order, since the tab count comes
 * from the titles list.
 */
package shanks.scgl.activities.cloud;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.frags.cloud.MyRulesFragment;
import shanks.scgl.frags.rule.MyMarksFragment;

public class RulesActivity extends BaseActivity {
  @BindView(R.id.tab) TabLayout tabLayout;
  @BindView(R.id.pager) ViewPager viewPager;
  public static final int DEFAULT_TAB_INDEX = 0;

  @Override public final int getLayoutResId() {
    return R.layout.activity_my_rules;
  }

  @Override public final void setupFragment() {
    super.setupFragment();
    // 配置 tabLayout
    tabLayout.setupWithViewPager(viewPager);
    // 配置适配器
    RulesPagerAdapter adapter = new RulesPagerAdapter(getSupportFragmentManager());
    // The tabs were linked before this adapter existed; the TabLayout picks the adapter up when it
    // is set here and builds one tab per title.
    viewPager.setAdapter(adapter);
  }

  public final class RulesPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<String> titles;
    public ArrayList<Fragment> fragments;

    public RulesPagerAdapter(FragmentManager fm) {
      super(fm);

      // titles
      titles = new ArrayList<>();
      titles.add(getString(R.string.label_rules));
      titles.add(getString(R.string.label_marked));
      titles.add(getString(R.string.label_marks));

      // fragments
      fragments = new ArrayList<>();
      fragments.add(new MyRulesFragment());
      Fragment fragment = new MyMarksFragment();
      Bundle bundle = new Bundle();
      // IS_TO_ME is the only difference between the second and third pages: true here for position
      // 1, false below for position 2.
      bundle.putBoolean("IS_TO_ME", true);
      fragment.setArguments(bundle);
      fragments.add(fragment);

      fragment = new MyMarksFragment();
      bundle = new Bundle();
      bundle.putBoolean("IS_TO_ME", false);
      fragment.setArguments(bundle);
      fragments.add(fragment);
    }

    @Override public int getCount() {
      return titles.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }
}
