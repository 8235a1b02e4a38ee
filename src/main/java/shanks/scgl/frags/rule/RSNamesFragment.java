/*
 * Shows the rule names of one RuleType in a two-column grid. Its items are of three kinds: real
 * names, header strings starting with "-", and empty strings that pad a row. isName separates the
 * kinds. Headers lose their first and last characters when bound, and taps on anything but a name
 * are ignored. newInstance stores the type by its enum name, and initArgs turns that text back
 * into a RuleType for the presenter.
 */
package shanks.scgl.frags.rule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.R;
import shanks.scgl.activities.social.RSRulesActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.factory.presenter.rule.RSNamesContract;
import shanks.scgl.factory.presenter.rule.RSNamesPresenter;

/**
 * The rule names of one type in two columns under their index headers ("-A-" and its "-" filler,
 * "" pads a row). A tap on a name lists the rules of that name in RSRulesActivity.
 */
public class RSNamesFragment extends BaseFragment<RSNamesContract.Presenter>
        implements RSNamesContract.View {
    private RuleType ruleType;
    private EmptyView emptyView;
    private RecyclerAdapter<String> adapter;

    public static RSNamesFragment newInstance(RuleType type) {
        RSNamesFragment fragment = new RSNamesFragment();
        Bundle bundle = new Bundle();
        // The enum travels as its name() text; initArgs needs RuleType.valueOfType to accept that
        // same text.
        bundle.putString("RULE_TYPE", type.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        ruleType = RuleType.valueOfType(bundle.getString("RULE_TYPE"));
    }

    @Override
    protected RSNamesContract.Presenter createPresenter() {
        return new RSNamesPresenter(ruleType, this);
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
        // Two columns; headers and pads take one cell each, just as names do.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter = new RecyclerAdapter<String>() {
            @Override
            protected int getItemLayout(String data) {
                return R.layout.cell_rule_name;
            }

            @Override
            protected AdapterViewHolder<String> createHolder(View view, int viewType) {
                // A name is shown unchanged. Any other item longer than one character loses its
                // first and last characters, so "-A-" shows as "A", while a lone "-" or "" shows
                // blank.
                return new AdapterViewHolder<String>(view) {
                    @Override
                    protected void onBind(String name) {
                        ((TextView) itemView).setText(isName(name) ? name
                                : name.length() > 1 ? name.substring(1, name.length() - 1) : "");
                    }
                };
            }
        });
        adapter.listener = new RecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void onItemClick(String name, RecyclerAdapter.AdapterViewHolder<String> holder) {
                // Headers and padding cells do nothing on a tap.
                if (!isName(name)) return;
                Intent intent = new Intent(getContext(), RSRulesActivity.class);
                // The tapped name goes out in the RULE_NAME extra.
                intent.putExtra("RULE_NAME", name);
                startActivity(intent);
            }
        };
        emptyView.dataViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    /**
     * An item is a name when it is non-empty and does not start with "-"; a real name beginning
     * with "-" would therefore be treated as a header.
     */
    private static boolean isName(String item) {
        return !item.isEmpty() && !item.startsWith("-");
    }

    @Override
    protected void onFirstInit() {
        presenter.start();
    }

    @Override
    public RecyclerAdapter<String> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void onAdapterDataChanged() {
        // Header and padding strings count as items, so the grid is not shown empty while any of
        // them remain.
        emptyView.showOkOrEmpty(adapter.getItems().size() > 0);
    }
}
