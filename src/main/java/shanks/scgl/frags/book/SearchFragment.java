/*
 * Lists the words stored in one of six rhyme tables that match a chosen entry on tone and code,
 * tone and unit, or rhyme and code. Tapping a word opens an online dictionary page for it.
 * onViewCreated sizes the grid and sets up the adapter and click handler. loadWords then queries,
 * removes duplicates and replaces the grid contents, and stores selectedWord, which each row reads
 * to highlight the entry's own word. loadWords writes to txtSearchKey and the adapter, so it must
 * run after the view is created.
 */
package shanks.scgl.frags.book;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import shanks.scgl.core.poem.WordBean;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.core.common.Lang;

import shanks.scgl.R;
import shanks.scgl.common.activity.OnlineWebViewActivity;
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
import shanks.scgl.factory.persistence.Preference;

import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import net.qiujuer.genius.ui.Ui;

public class SearchFragment extends BaseFragment {
    public RecyclerAdapter<String> adapter;

    @BindView(R.id.txt_search_key)
    TextView txtSearchKey;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    public String selectedWord = "";

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);

        // Example: at density 3, 24 dp is 72 px, so a 1080 px wide screen gives 1080 / 72 = 15
        // columns. The integer division drops any remainder.
        int cellPadding = (int) Ui.dipToPx(getResources(), 24f);
        int widthPixels = requireActivity().getResources().getDisplayMetrics().widthPixels;
        int spanCount = widthPixels / cellPadding;

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setAdapter(adapter = new RecyclerAdapter<String>() {

            @Override
            public int getItemLayout(String data) {
                return R.layout.cell_word;
            }

            @Override
            public ViewHolder newViewHolder(View root, int viewType) {
                return new ViewHolder(root);
            }
        });

        adapter.itemClickListener = new RecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void onItemClick(String data, RecyclerAdapter.AdapterViewHolder holder) {
                // Blank cells are ignored, so no page opens for an empty string.
                if (!StringUtils.isEmpty(data)) {
                    String url;

                    // A dicService value of 1 picks the first dictionary site. Any other value
                    // picks the second.
                    if (Preference.dicService == 1)
                        url = "https://www.zdic.net/hans/" + data;
                    else
                        url = "https://hanyu.baidu.com/zici/s?wd=" + data;

                    OnlineWebViewActivity.start(getContext(), getString(R.string.search_online_dictionary), url);
                }
            }
        };
    }

    public void loadWords(int bookId, Lang options, WordBean item) {
        txtSearchKey.setText(item.getMainInfo(requireContext()));
        // Set before the adapter is replaced, so the rebound rows compare against the new word.
        selectedWord = item.word;

        // Words keep their first-seen order. Because contains scans the list, removing duplicates
        // costs time that grows with the square of the row count.
        List<String> words = new ArrayList<>();
        // Only options equal to Lang.T read getTradition. Every other value reads getSimple.
        Lang standard = Lang.T;

        // bookId picks the rhyme book table to query
        if (bookId == 1) {
            // Book 1 matches on tone and code. Books 2, 3, 4 and 6 match on tone and unit, and
            // book 5 matches on rhyme and code.
            List<Psy> psies = SQLite.select().from(Psy.class).where(OperatorGroup.clause().and(Psy_Table.tone.eq(item.tone)).and(Psy_Table.code.eq(item.code))).queryList();

            for (Psy p : psies) {
                String key = options == standard ? p.getTradition() : p.getSimple();
                if(!words.contains(key))
                    words.add(key);
            }
        } else if (bookId == 2) {
            List<Clzy> clzies = SQLite.select().from(Clzy.class).where(OperatorGroup.clause().and(Clzy_Table.tone.eq(item.tone)).and(Clzy_Table.unit.eq(item.unit))).queryList();

            for (Clzy clzy : clzies) {
                String key = options == standard ? clzy.getTradition() : clzy.getSimple();
                if(!words.contains(key))
                    words.add(key);
            }
        } else if (bookId == 3) {
            // Only books 3 and 6 sort by ascending id. The other books keep whatever row order the
            // query returns.
            List<Zhxy> entries = SQLite.select().from(Zhxy.class).where(OperatorGroup.clause().and(Zhxy_Table.tone.eq(item.tone)).and(Zhxy_Table.unit.eq(item.unit))).orderBy(Zhxy_Table.id, true).queryList();

            for (Zhxy e : entries) {
                String key = options == standard ? e.getTradition() : e.getSimple();
                if(!words.contains(key))
                    words.add(key);
            }
        } else if (bookId == 4) {
            List<Zyyy> entries = SQLite.select().from(Zyyy.class).where(OperatorGroup.clause().and(Zyyy_Table.tone.eq(item.tone)).and(Zyyy_Table.unit.eq(item.unit))).queryList();

            for (Zyyy e : entries) {
                String key = options == standard ? e.getTradition() : e.getSimple();
                if(!words.contains(key))
                    words.add(key);
            }
        } else if (bookId == 5) {
            List<Jzty> entries = SQLite.select().from(Jzty.class).where(OperatorGroup.clause().and(Jzty_Table.rhyme.eq(item.rhyme)).and(Jzty_Table.code.eq(item.code))).queryList();

            for (Jzty e : entries) {
                String key = options == standard ? e.getTradition() : e.getSimple();
                if(!words.contains(key))
                    words.add(key);
            }
        } else if (bookId == 6) {
            List<Zhty> entries = SQLite.select().from(Zhty.class).where(OperatorGroup.clause().and(Zhty_Table.tone.eq(item.tone)).and(Zhty_Table.unit.eq(item.unit))).orderBy(Zhty_Table.id, true).queryList();

            for (Zhty e : entries) {
                String key = options == standard ? e.getTradition() : e.getSimple();
                if(!words.contains(key))
                    words.add(key);
            }
        }

        // A bookId outside 1 to 6 leaves the list empty, which clears the grid.
        adapter.replace(words);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_search;
    }

    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<String> {
        @BindView(R.id.txt_word)
        TextView txtWord;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(String data) {
            txtWord.setText(data);

            // Both branches set a color because recycled holders keep the last color applied. Only
            // the cell equal to selectedWord turns red.
            if(data.equals(selectedWord))
                txtWord.setTextColor(Color.RED);
            else
                txtWord.setTextColor(SearchFragment.this.getResources().getColor(R.color.textSecond));
        }
    }
}
