package shanks.scgl.activities.social;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import shanks.scgl.common.app.BaseActivity;

import java.util.ArrayList;

import script.PoemType;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.frags.rule.RSNamesFragment;
import shanks.scgl.frags.rule.RSRulesFragment;

public class RuleStoreActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Pager adapter for the store's five tabs: the latest rules first, then one names list for
     * each poem type.
     */
    public final class RuleStorePagerAdapter extends FragmentPagerAdapter {
        public ArrayList titles;
        public ArrayList fragments;

        public RuleStorePagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            titles.add(getString(R.string.label_up_to_date));
            titles.add(getString(R.string.label_ts));
            titles.add(getString(R.string.label_sc));
            titles.add(getString(R.string.label_yq));
            titles.add(getString(R.string.label_dl));

            // Entries pair by index with titles above, so add or reorder both lists together. c()
            // counts titles, so a title without a fragment fails in l for that position.
            fragments = new ArrayList<>();
            fragments.add(new RSRulesFragment());
            fragments.add(RSNamesFragment.newInstance(PoemType.TS));
            fragments.add(RSNamesFragment.newInstance(PoemType.SC));
            fragments.add(RSNamesFragment.newInstance(PoemType.YQ));
            fragments.add(RSNamesFragment.newInstance(PoemType.DL));
        }

        @Override
        public final int getCount() {
            return titles.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_rule_store;
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new RuleStorePagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            SearchActivity.start(RuleStoreActivity.this, 3);
            // Returning true handles the search item here instead of passing it to the base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
