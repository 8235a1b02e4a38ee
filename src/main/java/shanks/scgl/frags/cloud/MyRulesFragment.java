/*
 * Shows the user's rules as a paged list. A MyRulesPresenter, started in initData, fills the
 * adapter. A scroll that settles at the bottom asks it for another page, and a tap opens the rule
 * in CodexActivity. Rows are drawn by the shared RuleCardViewHolder, and the empty view switches
 * between the list and the empty state from onAdapterDataChanged.
 */
package shanks.scgl.frags.cloud;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.cloud.MyRulesPresenter;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.common.widget.recycler.LMRecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.detail.CodexActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.frags.rule.RuleCardViewHolder;

public class MyRulesFragment extends BaseFragment<LoadMoreContract.Presenter> implements LoadMoreContract.View<LoadMoreContract.Presenter, RuleCard> {

    @BindView(R.id.view_empty)
    EmptyView emptyView;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    /**
     * Set in initWidget; the presenter reaches it through getRecyclerAdapter.
     */
    public RecyclerAdapter<RuleCard> adapter;

    @Override
    public final int getContentLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    public final void initWidget(View view) {
        super.initWidget(view);

        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(adapter = new LMRecyclerAdapter<RuleCard>(){
            @Override
            public int getItemLayout(RuleCard data) {
                return R.layout.cell_rule_list;
            }

            @Override
            public RecyclerAdapter.AdapterViewHolder<RuleCard> createHolder(View root, int viewType) {
                // Each holder gets the fragment's context; requireContext throws if the fragment
                // is not attached when a row is created.
                return new RuleCardViewHolder(MyRulesFragment.this.requireContext(), root);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // Loads the next page only when scrolling has stopped and the list cannot move
                // further down.
                if (state == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1))
                    presenter.load();
            }
        });

        adapter.listener = new RecyclerAdapter.ItemClickListener<RuleCard>() {
            @Override
            public void onItemClick(RuleCard data, RecyclerAdapter.AdapterViewHolder holder) {
                // Opens the tapped rule in CodexActivity.
                CodexActivity.launchByRule(MyRulesFragment.this.requireActivity(), data);
            }
        };

        // The recycler is the view EmptyView hides when there is nothing to show. placeHolderView
        // must be this EmptyView because onAdapterDataChanged casts it back.
        emptyView.dataViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    public final void initData() {
        presenter.start();
    }

    @Override
    public final LoadMoreContract.Presenter initPresenter() {
        return new MyRulesPresenter(this);
    }

    /**
     * Any non-empty card list shows the recycler; zero cards shows the empty state.
     */
    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) placeHolderView).showOkOrEmpty(adapter.dataList.size() > 0);
    }

    @Override
    public final RecyclerAdapter<RuleCard> getRecyclerAdapter() {
        return adapter;
    }

    public static final int defaultPosition = 0;
}
