package shanks.scgl.activity.scgl;

import androidx.viewpager.widget.ViewPager;

/**
 * Swiping the pager fills and marks the tab it lands on.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Poem3Activity.TabController tabs;

    public PageChangeListener(Poem3Activity.TabController tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onPageSelected(int position) {
        tabs.showTab(position);
    }
}
