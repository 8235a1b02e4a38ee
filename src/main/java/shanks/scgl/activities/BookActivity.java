/*
 * Browses and searches one rhyme book, chosen by enum name in the launch intent. parseIntent turns
 * that name into the 1-based searchType; onInitView gives a BookFragment the book's code list,
 * item class and column count and places it with a SearchFragment in one container, switching
 * between them by hide and show. Choosing an entry, whether from the book list through
 * BookListener or from the toolbar search results, goes through onItemSelected, which shows the
 * search fragment and loads words into it. variant, the simplified or traditional form, is shared
 * by the title, the search query, the menu and getOptions.
 */
package shanks.scgl.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;

import shanks.scgl.core.poem.CLZYWordBean;
import shanks.scgl.core.poem.JZTYWordBean;
import shanks.scgl.core.poem.PSYWordBean;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.ZHTYWordBean;
import shanks.scgl.core.poem.ZHXYWordBean;
import shanks.scgl.core.poem.ZYYYWordBean;

import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;


import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.factory.model.db.rhyme.Clzy;
import shanks.scgl.factory.model.db.rhyme.Clzy_Table;
import shanks.scgl.factory.model.db.rhyme.Jzty;
import shanks.scgl.factory.model.db.rhyme.Jzty_Table;
import shanks.scgl.factory.model.db.rhyme.Psy;
import shanks.scgl.factory.model.db.rhyme.Psy_Table;
import shanks.scgl.factory.model.db.rhyme.Zhty;
import shanks.scgl.factory.model.db.rhyme.Zhty_Table;
import shanks.scgl.factory.model.db.rhyme.Zhxy;
import shanks.scgl.factory.model.db.rhyme.Zhxy_Table;
import shanks.scgl.factory.model.db.rhyme.Zyyy;
import shanks.scgl.factory.model.db.rhyme.Zyyy_Table;
import shanks.scgl.frags.book.BookFragment;
import shanks.scgl.frags.book.SearchFragment;

import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.factory.utils.AndroidUtil;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public class BookActivity extends BaseActivity implements BookFragment.BookListener {

    /**
     * Overlay list of search hits; search shows it only when a query has matches, and collapsing
     * the search action hides it.
     */
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    /**
     * Starts as simplified, is replaced by the device language in onInitView and flips on each tap
     * of the switch-language menu item.
     */
    public Lang variant = Lang.S;
    /**
     * 1-based book index, the RhymeBook ordinal plus one; onInitView indexes RhymeBook.values()
     * with searchType - 1, so parseIntent must have set it first, and search picks the database
     * table from it.
     */
    public int searchType;

    public BookFragment bookFragment;
    public SearchFragment searchFragment;
    public SearchResultAdapter resultAdapter;
    /**
     * Null until onCreateOptionsMenu runs, and it stays null if the menu item has no action view;
     * the result click handler checks for that.
     */
    public SearchView searchView;

    /**
     * Passes the book as the RhymeBook constant's name, which parseIntent feeds back to valueOf.
     */
    public static void start(Context context, String bookName) {
        Intent intent = new Intent(context, BookActivity.class);
        intent.putExtra("BOOK_NAME", bookName);
        context.startActivity(intent);
    }

    @Override
    public final boolean parseIntent(Bundle bundle) {
        String bookName = bundle.getString("BOOK_NAME");
        try {
            // An unknown name makes valueOf throw IllegalArgumentException and a missing extra
            // makes it throw NullPointerException; both land in the catch and return false. The
            // first enum constant gives searchType 1, the third gives 3.
            this.searchType = RhymeBook.valueOf(bookName).ordinal() + 1;
            return true;
        } catch (Exception e) {
            // failed
        }
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public final void onInitView() {
        super.onInitView();
        this.variant = AndroidUtil.getLanguage(this);
        // The title is built from the enum constant and the variant read on the previous line, so
        // these two lines must stay in this order.
        setTitle(RhymeBook.getName(RhymeBook.values()[this.searchType - 1], this.variant));

        this.bookFragment = new BookFragment();
        // Each rhyme book has its own code list, result type and column count
        int type = this.searchType;
        // For example, searchType 3 loads the zhxyCode array, ZHXYWordBean items and 5 columns; a
        // type outside 1 to 6 leaves the fragment's fields unset.
        if (1 == type) {
            this.bookFragment.codeArrayRes = R.array.psyCode;
            this.bookFragment.itemClass = PSYWordBean.class;
            this.bookFragment.columnCount = 4;
        } else if (2 == type) {
            this.bookFragment.codeArrayRes = R.array.clzyCode;
            this.bookFragment.itemClass = CLZYWordBean.class;
            this.bookFragment.columnCount = 4;
        } else if (3 == type) {
            this.bookFragment.codeArrayRes = R.array.zhxyCode;
            this.bookFragment.itemClass = ZHXYWordBean.class;
            this.bookFragment.columnCount = 5;
        } else if (4 == type) {
            this.bookFragment.codeArrayRes = R.array.zyyyCode;
            this.bookFragment.itemClass = ZYYYWordBean.class;
            this.bookFragment.columnCount = 4;
        } else if (5 == type) {
            this.bookFragment.codeArrayRes = R.array.jztyCode;
            this.bookFragment.itemClass = JZTYWordBean.class;
            this.bookFragment.columnCount = 5;
        } else if (6 == type) {
            this.bookFragment.codeArrayRes = R.array.zhtyCode;
            this.bookFragment.itemClass = ZHTYWordBean.class;
            this.bookFragment.columnCount = 5;
        }

        this.searchFragment = new SearchFragment();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // After the activity is recreated, the fragment manager restores the old fragments into
        // lay_container; removing them keeps the freshly built pair from stacking over stale
        // copies.
        for (Fragment restored : supportFragmentManager.getFragments()) {
            if (restored.getId() == R.id.lay_container) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.lay_container, this.searchFragment, null);
        transaction.commit();

        // The book fragment is added last, in its own transaction; showBookList then hides the
        // search fragment, so the book page shows first.
        supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.lay_container, this.bookFragment, null);
        transaction.commit();

        showBookList();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.resultAdapter = new SearchResultAdapter());
        // Tapping a hit clears the query without submitting, which fires onQueryTextChange with an
        // empty string, so search hides this list; the tapped entry then takes the same path as a
        // pick from the book list.
        this.resultAdapter.listener = new RecyclerAdapter.ItemClickListener<WordBean>() {
            @Override
            public void onItemClick(WordBean item, RecyclerAdapter.AdapterViewHolder<WordBean> holder) {
                BookActivity activity = BookActivity.this;
                SearchView searchView = activity.searchView;
                if (searchView != null) {
                    // Clear the query text
                    searchView.setQuery("", false);
                }
                activity.onItemSelected(item);
            }
        };
    }

    /**
     * Hides the search fragment and shows the book fragment; onInitView and onBackPressed use it
     * to return to the list.
     */
    public final void showBookList() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Switch back to the book page
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(this.searchFragment);
        transaction.show(this.bookFragment);
        transaction.commit();
    }

    /**
     * Reached from BookFragment through BookListener and from the search result list. Swaps the
     * book page for the search page and asks it to load the words for the chosen entry in the
     * current book and variant.
     */
    @Override
    public final void onItemSelected(WordBean item) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(this.bookFragment);
        transaction.show(this.searchFragment);
        transaction.commit();
        this.searchFragment.loadWords(this.searchType, this.variant, item);
    }

    @Override
    public void onBackPressed() {
        // A hidden book fragment means the search page is showing, so back returns to the list
        // instead of leaving the screen.
        if (this.bookFragment.isHidden()) {
            showBookList();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book, menu);
        // The item's title names the form to switch to: with traditional active it offers
        // simplified, and the reverse.
        menu.findItem(R.id.action_switch_lang).setTitle(getString(Lang.T == this.variant ? R.string.action_switch_simple : R.string.action_switch_tradition));
        MenuItem menuItem = menu.findItem(R.id.action_search_word);
        SearchView searchView = (SearchView) menuItem.getActionView();
        this.searchView = searchView;
        if (this.searchView != null) {
            // Looks up the search system service; if it is missing the method returns false and
            // the menu is not shown.
            Object systemService = getSystemService("search");
            SearchManager searchManagerAtActivity = (SearchManager) systemService;
            if (searchManagerAtActivity == null) {
                return false;
            }
            this.searchView.setSearchableInfo(searchManagerAtActivity.getSearchableInfo(this.getComponentName()));
            SearchView searchViewInner = this.searchView;
            // Both submit and every text change run search, so the list updates as the user types;
            // returning true marks the event handled.
            searchViewInner.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    BookActivity.search(BookActivity.this, query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    BookActivity.search(BookActivity.this, query);
                    return true;
                }
            });
        }

        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search action hides the result list, whatever it held.
                BookActivity.this.recyclerView.setVisibility(View.GONE);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_switch_lang) {
            // Only later lookups see the new variant: search reads it on each call and getOptions
            // returns it, while results already shown and the title are not redone here.
            this.variant = Lang.T == this.variant ? Lang.S : Lang.T;
            item.setTitle(getString(Lang.T == this.variant ? R.string.action_switch_simple : R.string.action_switch_tradition));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Looks up the first character of the query in the current rhyme book
    public static void search(BookActivity activity, String text) {
        // An empty query, including the one set after a result tap, hides the list and returns
        // without a toast.
        if (TextUtils.isEmpty(text)) {
            activity.recyclerView.setVisibility(View.GONE);
            return;
        }

        // Only the first character is looked up, so typing ab searches for a. An ignorable
        // character skips the query and ends in the not-found toast.
        String key = text.substring(0, 1);
        int type = activity.searchType;
        Lang variant = activity.variant;

        List<WordBean> results = null;
        if (!StringUtils.isIgnorable(key)) {
            Pattern pattern = StringUtils.wordPattern;
            String query = key;
            if (!pattern.matcher(key).find())
                query = "?"; // 支持?的搜索

            Lang simple = Lang.S;
            List<WordBean> data;
            Operator<String> conditions;
            if (1 == type) {
                // Matches the simplified or traditional column depending on variant. Each row
                // becomes a bean that carries the query as its word; contains relies on the bean's
                // equals, so rows that give equal beans are listed once.
                conditions = (simple == variant ? Psy_Table.simple : Psy_Table.tradition).eq(query);
                List<Psy> whereList = SQLite.select().from(Psy.class).where(conditions).queryList();
                data = new ArrayList<>();

                for (Psy src : whereList) {
                    PSYWordBean result = new PSYWordBean();
                    // This book resolves the rhyme text for the variant, while books 4 and 5 copy
                    // the rhyme as stored.
                    result.setRhyme(src.getRhyme(), variant);
                    result.tone = src.getTone();
                    result.code = src.getCode();
                    result.unit = src.getUnit();
                    result.setWord(query);

                    if (!data.contains(result)) {
                        data.add(result);
                    }
                }

                results = data;
            } else if (2 == type) {
                conditions = (simple == variant ? Clzy_Table.simple : Clzy_Table.tradition).eq(query);
                List<Clzy> whereList = SQLite.select().from(Clzy.class).where(conditions).queryList();
                data = new ArrayList<>();

                for (Clzy src : whereList) {
                    CLZYWordBean result = new CLZYWordBean();
                    result.tone = src.getTone();
                    result.code = src.getCode();
                    // Books 2, 3 and 6 set no rhyme here; the unit is converted for the variant
                    // instead.
                    result.setUnit(src.getUnit(), variant);
                    result.setWord(query);

                    if (!data.contains(result)) {
                        data.add(result);
                    }
                }

                results = data;
            } else if (3 == type) {
                conditions = (simple == variant ? Zhxy_Table.simple : Zhxy_Table.tradition).eq(query);
                List<Zhxy> whereList = SQLite.select().from(Zhxy.class).where(conditions).queryList();
                data = new ArrayList<>();

                for (Zhxy src : whereList) {
                    ZHXYWordBean result = new ZHXYWordBean();
                    result.tone = src.getTone();
                    result.code = src.getCode();
                    result.setUnit(src.getUnit(), variant);
                    result.setWord(query);

                    if (!data.contains(result)) {
                        data.add(result);
                    }
                }

                results = data;
            } else if (4 == type) {
                conditions = (simple == variant ? Zyyy_Table.simple : Zyyy_Table.tradition).eq(query);
                List<Zyyy> whereList = SQLite.select().from(Zyyy.class).where(conditions).queryList();
                data = new ArrayList<>();

                for (Zyyy src : whereList) {
                    ZYYYWordBean result = new ZYYYWordBean();
                    result.rhyme = src.getRhyme();
                    result.tone = src.getTone();
                    result.code = src.getCode();
                    result.unit = src.getUnit();
                    result.setWord(query);

                    if (!data.contains(result)) {
                        data.add(result);
                    }
                }

                results = data;
            } else if (5 == type) {
                conditions = (simple == variant ? Jzty_Table.simple : Jzty_Table.tradition).eq(query);
                List<Jzty> whereList = SQLite.select().from(Jzty.class).where(conditions).queryList();
                data = new ArrayList<>();

                for (Jzty src : whereList) {
                    JZTYWordBean result = new JZTYWordBean();
                    result.rhyme = src.getRhyme();
                    result.tone = src.getTone();
                    result.code = src.getCode();
                    result.unit = src.getUnit();
                    result.setWord(query);

                    if (!data.contains(result)) {
                        data.add(result);
                    }
                }

                results = data;
            } else if (6 == type) {
                conditions = (simple == variant ? Zhty_Table.simple : Zhty_Table.tradition).eq(query);
                List<Zhty> whereList = SQLite.select().from(Zhty.class).where(conditions).queryList();
                data = new ArrayList<>();

                for (Zhty src : whereList) {
                    ZHTYWordBean result = new ZHTYWordBean();
                    result.tone = src.getTone();
                    result.code = src.getCode();
                    result.setUnit(src.getUnit(), variant);
                    result.setWord(query);

                    if (!data.contains(result)) {
                        data.add(result);
                    }
                }

                results = data;
            } else {
                // A searchType outside 1 to 6 gives an empty list and so the not-found toast.
                results = new ArrayList<>();
            }
        } else {
            results = new ArrayList<>();
        }

        // Hits replace the adapter's contents and show the list; no hits hide it and toast the
        // book name with the looked-up character.
        if (results.size() > 0) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.resultAdapter.replace(results);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            String prompt = String.format(activity.getString(R.string.prompt_cannot_find_word),
                    RhymeBook.getName(RhymeBook.values()[activity.searchType - 1], activity.variant), key);
            Toast.makeText(activity, prompt, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * BookListener hook that hands the fragments the current variant.
     */
    @Override
    public Lang getOptions() {
        return this.variant;
    }

    /**
     * Builds one cell_search_result row per WordBean, each held by a ViewHolder.
     */
    private class SearchResultAdapter extends RecyclerAdapter<WordBean> {

        @Override
        public final int getItemLayout(WordBean item) {
            return R.layout.cell_search_result;
        }

        @Override
        public final RecyclerAdapter.AdapterViewHolder<WordBean> onCreateHolder(View rootView, int viewType) {
            return new ViewHolder(rootView);
        }
    }

    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<WordBean> {
        @BindView(R.id.txt_item_name)
        TextView txtItem;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bind(WordBean item) {
            // Shows the word, a space, then the bean's main info, which is given the activity as
            // its argument.
            this.txtItem.setText(item.getWord() + " " + item.getMainInfo(BookActivity.this));
        }
    }
}
