/*
 * Builds a grid of rhyme-book entries from a string-array resource. onAttach takes the listener
 * from the host context and onViewCreated creates the grid adapter. loadItems then parses each
 * array string into a BookItem whose entry is a new instance of itemClass. codeArrayRes, itemClass
 * and columnCount are public fields the caller sets, and columnCount defaults to 4. Rows with tone
 * 0 use a title layout, and every other tone uses the normal cell layout.
 */
package shanks.scgl.frags.book;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import shanks.scgl.core.poem.WordBean;

import java.util.ArrayList;

import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.core.common.Lang;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;

public class BookFragment extends BaseFragment {
    public BookListener listener;
    public RecyclerAdapter<BookItem> adapter;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    public int codeArrayRes;
    public Class<? extends WordBean> itemClass;
    /**
     * Read only in onViewCreated, so changing it afterwards does not change the grid's column
     * count.
     */
    public int columnCount = 4;

    @Override
    public void loadItems() {
        // With codeArrayRes left at 0, the grid stays empty and no click listener is attached.
        if (codeArrayRes != 0) {
            ArrayList<BookItem> items = new ArrayList<>();
            String[] idArr = getResources().getStringArray(codeArrayRes);

            // each entry reads prefix-tone-code-rhyme-unit, "/" standing for an empty prefix
            for (String sItem : idArr) {
                // Example: "/-1-A-B-2" splits into five parts, giving an empty prefix, tone 1,
                // code "A", rhyme "B" and unit "2".
                String[] item = sItem.split("-");

                // Strings that do not split into exactly five parts are skipped without notice.
                if (item.length == 5) {
                    String prefix, id, rhyme, paragraph;
                    int tone;

                    prefix = item[0];

                    if ("/".equals(prefix))
                        prefix = "";

                    // A tone that is not a number makes parseInt throw, which aborts the whole
                    // load rather than skipping that entry.
                    tone = Integer.parseInt(item[1]);
                    id = item[2];
                    rhyme = item[3];
                    paragraph = item[4];

                    BookItem bookItem = new BookItem();
                    bookItem.prefix = prefix;
                    bookItem.entry.tone = tone;
                    bookItem.entry.code = id;
                    // getOptions is called for every parsed entry, so the listener from onAttach
                    // must already be set.
                    bookItem.entry.setRhyme(rhyme, listener.getOptions());
                    // Copies the rhyme after setRhyme runs, so word holds whatever setRhyme
                    // stored.
                    bookItem.entry.word = bookItem.entry.rhyme;
                    bookItem.entry.setUnit(paragraph, listener.getOptions());

                    items.add(bookItem);
                }
            }

            // Replaces all grid contents at once. The click listener below is attached only on
            // this path, when a resource id was given.
            adapter.replace(items);

            adapter.itemClickListener = new BookItemClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        recyclerView.setAdapter(adapter = new RecyclerAdapter<BookItem>() {
            @Override
            public int getItemLayout(BookItem data) {
                // Tone 0 selects the heading cell. Any other tone gets the normal item cell.
                if (data.entry.tone == 0)
                    return R.layout.cell_book_item_title;
                else
                    return R.layout.cell_book_item;
            }

            @Override
            public RecyclerAdapter.AdapterViewHolder<BookItem> newViewHolder(View root, int viewType) {
                return new ViewHolder(root);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement BookListener.
        this.listener = (BookListener) context;
    }

    public final class BookItem {
        public String prefix;
        public final WordBean entry;

        public BookItem() {
            WordBean instance = null;
            // If itemClass is null or cannot be instantiated, the exception is only printed and
            // entry is left null.
            try {
                instance = itemClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            entry = instance;
        }

        @Override
        public String toString() {
            // Writes the five dash-separated parts back inside item tags. The prefix is written as
            // stored, so an empty prefix comes out empty rather than as "/".
            return "<item>" + prefix + "-" + entry.tone + "-" + entry.code + "-" + entry.rhyme + "-" + entry.unit + "</item>";
        }
    }

    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<BookItem> {
        @BindView(R.id.txt_item_name)
        TextView txtItemName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(BookItem data) {
            // The label joins the prefix and the rhyme with no separator.
            txtItemName.setText(data.prefix + data.entry.rhyme);
        }
    }

    public interface BookListener {
        Lang getOptions();
        void onItemSelected(WordBean item);
    }
}
