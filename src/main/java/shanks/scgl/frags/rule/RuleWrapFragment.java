/*
 * Screen listing rule groups of one RuleType, read from the arguments, with a side bar, a keyword
 * search and a drill-down into each group. The presenter is built from ruleType and fills the
 * adapter, and the side bar is exposed through getSideBarView; onAdapterDataChanged then shows the
 * list or the empty view. The keyboard search key and the search text both pass the raw keyword to
 * presenter.filter. Tapping a group opens a RuleCatFragment bottom sheet titled with the group's
 * name, in operations-bar mode.
 */
package shanks.scgl.frags.rule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;




import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.core.common.RuleType;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.view.RuleWrapModel;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.common.widget.sort.SideBarView;

import shanks.scgl.factory.presenter.rule.RuleWrapContract;
import shanks.scgl.factory.presenter.rule.RuleWrapPresenter;


public class RuleWrapFragment extends BaseFragment<RuleWrapContract.Presenter> implements RuleWrapContract.View{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.view_sideBar)
    SideBarView sideBarView;
    @BindView(R.id.txt_indicator)
    TextView txtIndicator;
    @BindView(R.id.edit_key_word)
    EditText editKeyWord;

    public static final int NO_INDEX = 0;

    public RecyclerAdapter<RuleWrapModel> adapter;
    /**
     * Set by readArguments from the "RULE_TYPE" entry; it picks the toolbar title and is handed to
     * the presenter.
     */
    public RuleType ruleType;

    public RuleWrapFragment(){

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rule_wrap;
    }

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);

        // The title follows ruleType's ordinal from 0 to 3; a null type or any other ordinal
        // leaves the toolbar title unset.
        if(ruleType != null){
            switch (ruleType.ordinal()){
                case 0:
                    toolbar.setTitle(R.string.label_rule_ts);
                    break;
                case 1:
                    toolbar.setTitle(R.string.label_rule_sc);
                    break;
                case 2:
                    toolbar.setTitle(R.string.label_rule_yq);
                    break;
                case 3:
                    toolbar.setTitle(R.string.label_rule_dl);
                    break;
            }
        }
        // Back navigation and menu clicks go to listener objects that receive this fragment.
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.inflateMenu(R.menu.menu_rule_wrap);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        getContext();
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(adapter = new RecyclerAdapter<RuleWrapModel>() {
            @Override
            public int getItemLayout(RuleWrapModel item) {
                return R.layout.cell_rule_wrap_list;
            }

            @Override
            public AdapterViewHolder<RuleWrapModel> newViewHolder(View root, int type) {
                return new RuleViewHolder(root);
            }
        });

        adapter.itemClickListener = new RecyclerAdapter.ItemClickListener<RuleWrapModel>() {
            @Override
            public void onItemClick(RuleWrapModel item, RecyclerAdapter.AdapterViewHolder viewHolder) {
             // Each tap builds a new sheet: showOperations false hides OK, and the listener
             // receives both this fragment and the sheet.
             final RuleWrapFragment self = RuleWrapFragment.this;
             RuleCatFragment rf = new RuleCatFragment();
             rf.title = item.name;
             rf.showOperations = false;
             rf.listener = new RuleWrapActionListener(self, rf);
             // The class name serves as the fragment tag.
             rf.show(self.getFragmentManager(), RuleCatFragment.class.getName());
            }
        };
        emptyView.contentViews = new View[]{recyclerView};
        loadingView = emptyView;

        sideBarView.setIndicatorChangedListener(new SideBarView.OnIndicatorChangedListener() {
            @Override
            public void onIndicatorChanged(String indicator, int index) {
                // An empty indicator hides the overlay text; otherwise the overlay shows the
                // indicator.
                if(TextUtils.isEmpty(indicator)){
                    txtIndicator.setVisibility(View.GONE);
                }else {
                    txtIndicator.setVisibility(View.VISIBLE);
                    txtIndicator.setText(indicator);
                }
                // An index of -1 means there is no row to jump to; the cast relies on the manager
                // set above being a LinearLayoutManager.
                if(index != -1)
                    ((LinearLayoutManager)
                            recyclerView.getLayoutManager()).scrollToPosition(index);
            }
        });
        editKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search IME action is consumed by returning true; other actions return
                // false so the editor handles them as usual.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    presenter.filter(editKeyWord.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public final SideBarView getSideBarView() {
        return sideBarView;
    }

    @Override
    public final void readArguments(Bundle data) {
        // Expects a serializable RuleType under "RULE_TYPE"; a missing entry leaves ruleType null.
        ruleType = (RuleType) data.getSerializable("RULE_TYPE");
    }

    @Override
    public final void startPresenter() {
        presenter.start();
    }

    @Override
    public final RuleWrapContract.Presenter createPresenter() {
        // Uses ruleType as it stands at this moment, so readArguments must run first for the type
        // to reach the presenter.
        return new RuleWrapPresenter(ruleType, this);
    }

    @Override
    public final RecyclerAdapter<RuleWrapModel> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * Shows the list when it holds at least one group, otherwise the empty view.
     */
    @Override
    public final void onAdapterDataChanged(){
        ((EmptyView) loadingView).showContentOrEmpty(adapter.items.size() > 0);
    }

    @OnClick(R.id.txt_search)
    public void onSearchClick(){
        // Same path as the keyboard search action; the text is passed untrimmed.
        presenter.filter(editKeyWord.getText().toString());
    }

    public class RuleViewHolder extends RecyclerAdapter.AdapterViewHolder<RuleWrapModel>{

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.txt_indexer)
        TextView txtIndexer;

        public RuleViewHolder(View root){
            super(root);
        }

        @Override
        public final void bind(RuleWrapModel item) {
            txtName.setText(item.name);
            // The count text comes from a format resource filled with item.count.
            txtCount.setText(String.format(getString(R.string.label_rule_count_format),
                    item.count));
            // The side bar decides for each position whether this row starts a new section, and
            // null means no header. Both branches set visibility because recycled rows keep their
            // old state.
            String indexer = sideBarView.getIndexer(item, getPosition());
            if(indexer != null){
                txtIndexer.setText(indexer);
                txtIndexer.setVisibility(View.VISIBLE);
            }else {
                txtIndexer.setVisibility(View.GONE);
            }
        }
    }
}
