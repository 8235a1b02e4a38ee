/*
 * Shared base of the search result lists. SearchActivity hands a query to submitQuery, which
 * forwards it to presenter.search. Subclasses fill the adapter with results and call showResult,
 * which switches between the list and the empty view. getText supplies each row's single line of
 * text, and open handles a tap. The layout and initWidget are final, so every subclass gets the
 * same list setup.
 */
package shanks.scgl.frags.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.presenter.search.SearchContract;

/**
 * What the user, rule and post searches share: a query from SearchActivity goes to the presenter,
 * the results are listed one line each, or the empty view shows; a tap opens the item.
 */
public abstract class SearchListFragment<Data> extends BaseFragment<SearchContract.Presenter>
        implements SearchActivity.QueryReceiver {
    RecyclerView recyclerView;
    EmptyView emptyView;

    /**
     * Left public and non-private so the subclasses can fill it directly.
     */
    public RecyclerAdapter<Data> adapter;

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_search_group;
    }

    @Override
    public final void initWidget(View root) {
        super.initWidget(root);
        recyclerView = root.findViewById(R.id.view_recycler);
        emptyView = root.findViewById(R.id.view_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Data>() {
            @Override
            protected int getItemLayout(Data data) {
                // The platform's simple_list_item_1 has a TextView as its root, which is why
                // onBind casts itemView to TextView.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected RecyclerAdapter.AdapterViewHolder<Data> createViewHolder(View root, int viewType) {
                return new RecyclerAdapter.AdapterViewHolder<Data>(root) {
                    @Override
                    protected void onBind(Data data) {
                        ((TextView) itemView).setText(getText(data));
                    }
                };
            }
        });
        // A tap goes to the subclass's open with the row's data.
        adapter.listener = new RecyclerAdapter.AdapterListener<Data>() {
            @Override
            public void onItemClick(Data data, RecyclerAdapter.AdapterViewHolder<Data> holder) {
                open(data);
            }
        };
        // The empty view toggles the recycler view and is also the base class's placeHolderView.
        emptyView.bindViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    public void submitQuery(String input) {
        // The query is passed on unchanged; any trimming or empty check is left to the presenter.
        presenter.search(input);
    }

    /**
     * Shows the list, or the empty view when nothing was found.
     */
    protected void showResult() {
        // The decision rests on the adapter's current item count, so subclasses fill the adapter
        // before calling this.
        emptyView.showDataOrEmpty(adapter.getItemCount() > 0);
    }

    /**
     * The text shown on the row of one result.
     */
    protected abstract String getText(Data data);

    protected abstract void open(Data data);
}
