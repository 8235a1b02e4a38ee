/*
 * Lists rule cards in pages. Without a RULE_NAME argument, a time-ordered presenter is used; with
 * one, a presenter for that single name is used. Rows are bound by RuleCardViewHolder. When
 * scrolling stops at the bottom, presenter.load is called, and a tap opens the rule through
 * CodexActivity.launchByRule. onFirstInit starts the presenter once, and onAdapterDataChanged
 * toggles the empty view from the item count.
 */
package shanks.scgl.frags.rule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.R;
import shanks.scgl.activities.detail.CodexActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.LMRecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.factory.presenter.rule.RSRulesByNamePresenter;
import shanks.scgl.factory.presenter.rule.RSRulesByTimePresenter;

/**
 * The store's rules: the latest first, paged by time, or (with RULE_NAME) every rule of one name.
 * A tap opens the rule's page.
 */
public class RSRulesFragment extends BaseFragment<LoadMoreContract.Presenter>
        implements LoadMoreContract.View<LoadMoreContract.Presenter, RuleCard> {
    private String ruleName;
    private EmptyView emptyView;
    private RecyclerAdapter<RuleCard> adapter;

    @Override
    protected void initArgs(Bundle bundle) {
        // Null when the argument is absent.
        ruleName = bundle.getString("RULE_NAME");
    }

    @Override
    protected LoadMoreContract.Presenter createPresenter() {
        // TextUtils.isEmpty treats both null and "" as no name, so an empty RULE_NAME also selects
        // the by-time presenter.
        return TextUtils.isEmpty(ruleName) ? new RSRulesByTimePresenter(this)
                : new RSRulesByNamePresenter(ruleName, this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        emptyView = root.findViewById(R.id.view_empty);
        RecyclerView recyclerView = root.findViewById(R.id.view_recycler);
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(adapter = new LMRecyclerAdapter<RuleCard>() {
            @Override
            protected int getItemLayout(RuleCard data) {
                return R.layout.cell_rule_list;
            }

            @Override
            protected AdapterViewHolder<RuleCard> onCreateItemView(View view, int viewType) {
                // The holder keeps requireContext() only to read its download-count format string.
                return new RuleCardViewHolder(requireContext(), view);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                // Loads the next page only when scrolling has stopped and the list cannot scroll
                // further down, i.e. the last row is visible.
                if (state == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1))
                    presenter.load();
            }
        });
        adapter.listener = new RecyclerAdapter.ItemClickListener<RuleCard>() {
            @Override
            public void onItemClick(RuleCard data, RecyclerAdapter.AdapterViewHolder<RuleCard> holder) {
                // requireActivity throws if the fragment is no longer attached when the tap
                // arrives.
                CodexActivity.launchByRule(requireActivity(), data);
            }
        };
        emptyView.dataViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    protected void onFirstInit() {
        presenter.start();
    }

    @Override
    public RecyclerAdapter<RuleCard> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onAdapterDataChanged() {
        emptyView.showOkOrEmpty(adapter.getItems().size() > 0);
    }
}
