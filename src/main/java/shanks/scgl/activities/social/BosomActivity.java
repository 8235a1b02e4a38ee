/*
 * Shows two BosomFragment lists as swipeable tabs and offers a search action in the options menu.
 * setupViews links the TabLayout to the ViewPager and installs BosomPagerAdapter, which creates
 * both fragments up front and tells them apart only by the integer TYPE argument. setupViews
 * dereferences the pager and tab fields, so BosomActivity_ViewBinding must have filled them before
 * it runs.
 */
package shanks.scgl.activities.social;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.frags.social.BosomFragment;

public class BosomActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    public static final int defaultTab = 0;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here. It opens SearchActivity with 1 as its integer
        // argument, and every other item returns false without reaching the superclass handler.
        if (item.getItemId() == R.id.action_search) {
            SearchActivity.start(this,1);
            return true;
        }
        return false;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        // The tab strip is linked before the adapter is set. TabLayout picks up the pager's
        // adapter change and then builds one tab per getPageTitle entry.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new BosomPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_bosom;
    }

    /**
     * Both fragments are built once in the constructor, so getItem returns a pre-built instance
     * instead of creating a new one for each position.
     */
    public final class BosomPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;
        public BosomPagerAdapter(FragmentManager fm) {
            super(fm);
            // titles[i] labels fragments[i], and getCount() counts titles, so both lists must keep the
            // same length or getItem() goes out of range.
            titles = new ArrayList<>();
            titles.add(getString(R.string.label_user_talent));
            titles.add(getString(R.string.label_vip));

            fragments = new ArrayList<>();
            Bundle talentBundle = new Bundle();
            // TYPE 1 goes to the talent tab and TYPE 0 to the VIP tab below, so this value, not
            // the class, separates the two pages.
            talentBundle.putInt("TYPE", 1);
            Fragment talentFragment = new BosomFragment();
            talentFragment.setArguments(talentBundle);
            fragments.add(talentFragment);
            Bundle vipBundle = new Bundle();
            vipBundle.putInt("TYPE", 0);
            Fragment vipFragment = new BosomFragment();
            vipFragment.setArguments(vipBundle);
            fragments.add(vipFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
