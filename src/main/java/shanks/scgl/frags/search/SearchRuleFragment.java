package shanks.scgl.frags.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.activities.detail.CodexActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.search.SearchContract;
import shanks.scgl.factory.presenter.search.SearchRulePresenter;

/**
 * Rules found by name (SearchActivity type 3); a tap opens the rule.
 */
public class SearchRuleFragment extends BaseFragment<SearchContract.Presenter>
        implements SearchActivity.QueryReceiver, SearchContract.RuleView {
    RecyclerView recyclerView;
    EmptyView emptyView;

    public RecyclerAdapter<RuleCard> adapter;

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
        recyclerView.setAdapter(adapter = new RecyclerAdapter<RuleCard>() {
            @Override
            protected int getItemLayout(RuleCard data) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected RecyclerAdapter.AdapterViewHolder<RuleCard> createViewHolder(View root, int viewType) {
                return new RecyclerAdapter.AdapterViewHolder<RuleCard>(root) {
                    @Override
                    protected void onBind(RuleCard data) {
                        ((TextView) itemView).setText(data.getName());
                    }
                };
            }
        });
        adapter.listener = new RecyclerAdapter.AdapterListener<RuleCard>() {
            @Override
            public void onItemClick(RuleCard data, RecyclerAdapter.AdapterViewHolder<RuleCard> holder) {
                CodexActivity.launchByRule(getContext(), data);
            }
        };
        emptyView.bindViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    protected SearchContract.Presenter createPresenter() {
        return new SearchRulePresenter(this);
    }

    @Override
    public void submitQuery(String input) {
        presenter.search(input);
    }

    @Override
    public void onSearchDone(List<RuleCard> ruleCards) {
        adapter.replace(ruleCards);
        emptyView.showDataOrEmpty(adapter.getItemCount() > 0);
    }
}
