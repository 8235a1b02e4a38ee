/*
 * Search screen whose fragment depends on EXTRA_TYPE and whose toolbar search view forwards each
 * submitted query to that fragment. start sends the type, and parseIntent accepts 1 to 5.
 * initContent places the matching fragment and keeps it in searchFragment. onCreateOptionsMenu
 * wires the SearchView so that a submit calls QueryReceiver.submitQuery on that fragment. Any
 * fragment placed here therefore has to implement QueryReceiver.
 */
package shanks.scgl.activities;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.factory.presenter.search.SearchContract;

import shanks.scgl.R;
import shanks.scgl.frags.search.SearchRuleFragment;
import shanks.scgl.frags.search.SearchUserFragment;
import shanks.scgl.frags.search.SearchWeiboFragment;

public class SearchActivity extends BaseActivity {
    public int searchType;
    /**
     * Set by initContent; it stays null for type 2, and submits are then dropped.
     */
    public BaseFragment searchFragment;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public final boolean parseIntent(Bundle bundle) {
        searchType = bundle.getInt("EXTRA_TYPE");
        // Type 2 passes this check but gets no fragment in initContent.
        return searchType == 1 || searchType == 2 || searchType == 3 || searchType == 4 || searchType == 5;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void initContent() {
        super.initContent();
        BaseFragment<SearchContract.Presenter> fragment = null;
        if(searchType == 1) {
            fragment = new SearchUserFragment();
        } else if(searchType == 3) {
            fragment = new SearchRuleFragment();
        } else if(searchType == 4) {
            fragment = new SearchWeiboFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("SELF", false);
            fragment.setArguments(bundle);
        } else if(searchType == 5) {
            fragment = new SearchWeiboFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("SELF", true);
            fragment.setArguments(bundle);
        } else {
            return;
        }
        searchFragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.lay_container, fragment, null);
        ft.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        if(searchView != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            if(searchManager == null) {
                // Returning false keeps the options menu from showing at all.
                return false;
            }
            SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
            searchView.setSearchableInfo(info);
            searchView.setQueryHint(getString(R.string.prompt_input_to_search));

            // Collapsing and then expanding leaves the search field open as soon as the menu is
            // built.
            searchItem.collapseActionView();
            searchItem.expandActionView();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public final boolean onQueryTextChange(String newText) {
                    // Returning false leaves text changes to the SearchView; nothing searches
                    // while typing.
                    return false;
                }

                @Override
                public final boolean onQueryTextSubmit(String s) {
                    // The cast throws ClassCastException if the fragment does not implement
                    // QueryReceiver. Returning true marks the submit as handled, so SearchView
                    // does not launch its own search intent.
                    if(searchFragment != null) {
                        ((QueryReceiver)searchFragment).submitQuery(s);
                    }
                    return true;
                }
            });
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Contract a search fragment must implement to receive the submitted query text.
     */
    public interface QueryReceiver {
        void submitQuery(String input);
    }
}
