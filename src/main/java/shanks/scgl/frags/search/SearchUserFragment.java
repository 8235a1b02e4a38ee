package shanks.scgl.frags.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.presenter.search.SearchContract;
import shanks.scgl.factory.presenter.search.SearchUserPresenter;

/**
 * Users found by name (SearchActivity type 1); a tap opens the user's page.
 */
public class SearchUserFragment extends BaseFragment<SearchContract.Presenter>
        implements SearchActivity.QueryReceiver, SearchContract.UserView {
    RecyclerView recyclerView;
    EmptyView emptyView;

    public RecyclerAdapter<UserCard> adapter;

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
        recyclerView.setAdapter(adapter = new RecyclerAdapter<UserCard>() {
            @Override
            protected int getItemLayout(UserCard data) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected RecyclerAdapter.AdapterViewHolder<UserCard> createViewHolder(View root, int viewType) {
                return new RecyclerAdapter.AdapterViewHolder<UserCard>(root) {
                    @Override
                    protected void onBind(UserCard data) {
                        ((TextView) itemView).setText(data.getName());
                    }
                };
            }
        });
        adapter.listener = new RecyclerAdapter.AdapterListener<UserCard>() {
            @Override
            public void onItemClick(UserCard data, RecyclerAdapter.AdapterViewHolder<UserCard> holder) {
                PersonalActivity.start(getContext(), data.getId());
            }
        };
        emptyView.bindViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    protected SearchContract.Presenter createPresenter() {
        return new SearchUserPresenter(this);
    }

    @Override
    public void submitQuery(String input) {
        presenter.search(input);
    }

    @Override
    public void onSearchDone(List<UserCard> userCards) {
        adapter.replace(userCards);
        emptyView.showDataOrEmpty(adapter.getItemCount() > 0);
    }
}
