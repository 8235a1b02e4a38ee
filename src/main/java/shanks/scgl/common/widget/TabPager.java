package shanks.scgl.common.widget;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import shanks.scgl.R;

/**
 * Switches the fragments of the bottom tabs in the host's R.id.lay_container. Keys of tabMap are
 * the menu item ids; a tab's fragment is made on first use and then hidden and shown.
 */
public class TabPager<T> {
    public final SparseArray<TabEntry<T>> tabMap = new SparseArray<>();
    private final Context context;
    private final FragmentManager fragmentManager;
    private final TabListener<T> listener;
    private TabEntry<T> currentTab;

    public TabPager(Context context, FragmentManager fragmentManager, TabListener<T> listener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    /**
     * Shows the tab of the menu item; false when no tab has that id.
     */
    public boolean performClickMenu(int menuId) {
        TabEntry<T> tab = tabMap.get(menuId);
        if (tab == null) return false;
        doSelect(tab);
        return true;
    }

    /**
     * The tab's fragment; with create, it is made (and added hidden) when it does not exist yet.
     */
    public Fragment getFragment(int menuId, boolean create) {
        TabEntry<T> tab = tabMap.get(menuId);
        if (tab == null) return null;
        if (tab.fragment == null && create) {
            tab.fragment = Fragment.instantiate(context, tab.clx.getName(), null);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.lay_container, tab.fragment, tab.clx.getName());
            if (tab != currentTab) ft.hide(tab.fragment);
            ft.commit();
        }
        return tab.fragment;
    }

    public TabEntry<T> getCurrentTab() {
        return currentTab;
    }

    private void doSelect(TabEntry<T> tab) {
        TabEntry<T> oldTab = currentTab;
        if (oldTab == tab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldTab != null && oldTab.fragment != null) ft.hide(oldTab.fragment);
        if (tab.fragment == null) {
            tab.fragment = Fragment.instantiate(context, tab.clx.getName(), null);
            ft.add(R.id.lay_container, tab.fragment, tab.clx.getName());
        } else {
            ft.show(tab.fragment);
        }
        ft.commit();
        listener.onTabChanged(tab, oldTab);
    }

    public static class TabEntry<T> {
        public final Class<?> clx;
        public final T extra;
        Fragment fragment;

        public TabEntry(Class<?> clx, T extra) {
            this.clx = clx;
            this.extra = extra;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    public interface TabListener<T> {
        void onTabChanged(TabEntry<T> newTab, TabEntry<T> oldTab);
    }
}
