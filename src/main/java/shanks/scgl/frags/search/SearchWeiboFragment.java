package shanks.scgl.frags.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.activities.detail.WeiboActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.search.SearchContract;
import shanks.scgl.factory.presenter.search.SearchWeiboPresenter;

/**
 * Posts found by keyword (SearchActivity type 4, or 5 with SELF for one's own); the same key again
 * asks for the next, older page. A tap opens the post.
 */
public class SearchWeiboFragment extends BaseFragment<SearchContract.Presenter>
        implements SearchActivity.QueryReceiver, SearchContract.WeiboView {
    RecyclerView recyclerView;
    EmptyView emptyView;

    public RecyclerAdapter<Weibo> adapter;
    public boolean self;

    @Override
    protected void initArgs(Bundle bundle) {
        self = bundle != null && bundle.getBoolean("SELF");
    }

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
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Weibo>() {
            @Override
            protected int getItemLayout(Weibo data) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected RecyclerAdapter.AdapterViewHolder<Weibo> createViewHolder(View root, int viewType) {
                return new RecyclerAdapter.AdapterViewHolder<Weibo>(root) {
                    @Override
                    protected void onBind(Weibo data) {
                        ((TextView) itemView).setText(data.getText());
                    }
                };
            }
        });
        adapter.listener = new RecyclerAdapter.AdapterListener<Weibo>() {
            @Override
            public void onItemClick(Weibo data, RecyclerAdapter.AdapterViewHolder<Weibo> holder) {
                WeiboActivity.launch(getContext(), data.getId(),
                        data.getOwner().getId().equals(Account.getUserId()), data.getType());
            }
        };
        emptyView.bindViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    protected SearchContract.Presenter createPresenter() {
        return new SearchWeiboPresenter(this, self);
    }

    @Override
    public void submitQuery(String input) {
        presenter.search(input);
    }

    @Override
    public RecyclerAdapter<Weibo> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onAdapterDataChanged() {
        emptyView.showDataOrEmpty(adapter.getItemCount() > 0);
    }

    @Override
    public void onSearchDone(int size) {
        onAdapterDataChanged();
    }
}
