/*
 * Shows the account's activity trail in three tabs backed by MyComFragment, MyZanFragment and
 * VisitorFragment, in a ViewPager linked to a TabLayout. FootPrintPagerAdapter builds all three
 * fragments when setupViews runs. It reads the current user id from Account at that moment. Its
 * VisitorFragment gets IS_VISITED false, while MasterActivity gives the same class true.
 */
package shanks.scgl.activities.social;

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
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.master.VisitorFragment;
import shanks.scgl.frags.personal.MyComFragment;
import shanks.scgl.frags.personal.MyZanFragment;

public class FootPrintActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    public static final int defaultTab = 0;

    @Override
    public final void setupViews() {
        super.setupViews();
        // Tabs are linked before the adapter is set, so TabLayout builds its tabs when the adapter
        // change arrives.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new FootPrintPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_foot_print;
    }

    public final class FootPrintPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;
        public FootPrintPagerAdapter(FragmentManager fm) {
            super(fm);
            // Titles and fragments are index-aligned, and getCount() counts titles, so both lists must
            // stay the same length.
            titles = new ArrayList<>();
            titles.add(getString(R.string.label_comment));
            titles.add(getString(R.string.label_me_zan));
            titles.add(getString(R.string.label_visit));

            fragments = new ArrayList<>();
            // Position 0 comes from the factory with argument 1. The other two tabs get their
            // arguments from hand-built bundles, with the boolean TYPE false for the second.
            fragments.add(MyComFragment.newInstance(1));
            Fragment zanFragment = new MyZanFragment();
            Bundle zanBundle = new Bundle();
            zanBundle.putBoolean("TYPE", false);
            zanFragment.setArguments(zanBundle);
            fragments.add(zanFragment);
            // The user id is read once, when the adapter is built. A later account change does not
            // reach this fragment's USER_ID.
            String userId = Account.getInstance().userId;
            Fragment visitorFragment = new VisitorFragment();
            Bundle visitorBundle = new Bundle();
            visitorBundle.putString("USER_ID", userId);
            // Here IS_VISITED is false, whereas MasterActivity's visitor tab passes true to the
            // same fragment class.
            visitorBundle.putBoolean("IS_VISITED", false);
            visitorFragment.setArguments(visitorBundle);
            fragments.add(visitorFragment);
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
