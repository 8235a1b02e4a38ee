/*
 * Shows notifications as three tabbed pages, titled comment, zan-me and at-me, each backed by a
 * fragment built in NotifyPagerAdapter. parseIntent reads the starting page from the SHOW_TYPE
 * extra. initContent then links the tabs to the pager, sets the adapter and moves to that page
 * without animation.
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
import shanks.scgl.frags.personal.MyComFragment;
import shanks.scgl.frags.personal.MyZanFragment;

public class NotifyActivity extends BaseActivity {
    public static final int defaultType = 0;
    /**
     * Index of the page opened first, 0 to 2 in the adapter's order; it defaults to 0 when the
     * extra is missing.
     */
    public int showType;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public final void initContent() {
        super.initContent();
        // The tabs are linked before the adapter exists; TabLayout picks up the adapter once it is
        // set and takes its titles from getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setAdapter(new NotifyPagerAdapter(getSupportFragmentManager()));
        ViewPager viewPager = this.viewPager;
        viewPager.setCurrentItem(this.showType, false);
    }

    @Override
    public final boolean parseIntent(Bundle bundle) {
        this.showType = bundle.getInt("SHOW_TYPE", 0);
        return true;
    }

    /**
     * titles and fragments are parallel lists, and getCount follows titles, so both must keep the
     * same length and order.
     */
    public final class NotifyPagerAdapter extends FragmentPagerAdapter {
        public ArrayList fragments;
        public ArrayList titles;

        public NotifyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            ArrayList arrayList = new ArrayList();
            this.titles = arrayList;
            arrayList.add(NotifyActivity.this.getString(R.string.label_comment));
            this.titles.add(NotifyActivity.this.getString(R.string.label_zan_me));
            this.titles.add(NotifyActivity.this.getString(R.string.label_atme));
            ArrayList arrayList2 = new ArrayList();
            this.fragments = arrayList2;
            // The first and third pages both use MyComFragment and differ only in the argument
            // passed to newInstance.
            arrayList2.add(MyComFragment.newInstance(0));
            Fragment zanFragment = new MyZanFragment();
            Bundle bundle = new Bundle();
            // The zan page receives a TYPE flag of true through its arguments.
            bundle.putBoolean("TYPE", true);
            zanFragment.setArguments(bundle);
            this.fragments.add(zanFragment);
            this.fragments.add(MyComFragment.newInstance(2));
        }

        @Override
        public final int getCount() {
            return this.titles.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }
    }
}
