/*
 * Bottom sheet that lists Rule items loaded by a presenter built from title, lets the user tick
 * one row, and reports that rule to a RuleActionListener. The presenter fills the RecyclerAdapter,
 * and onAdapterDataChanged switches between the list and the empty view. The single selection
 * lives in selectedIndex, which item clicks and ViewHolder.bind both write. In one mode only an OK
 * button shows; in the other, an operations bar with creation, edit and delete appears after the
 * first pick.
 */
package shanks.scgl.frags.rule;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.willy.ratingbar.BaseRatingBar;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.PresenterBottomSheetFragment;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Rule;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.factory.presenter.rule.RuleCatContract;
import shanks.scgl.factory.presenter.rule.RuleCatPresenter;

public class RuleCatFragment extends PresenterBottomSheetFragment<RuleCatContract.Presenter> implements RuleCatContract.View{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.lay_operations)
    LinearLayout layOperations;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Must be set before the view and presenter are created. It becomes the toolbar title and the
     * argument to RuleCatPresenter.
     */
    public String title;
    public boolean showOperations = true;//为true时显示确定按钮并隐藏操作栏
    public RecyclerAdapter<Rule> adapter;
    /**
     * Adapter position of the ticked row, or -1 when none; every action handler checks for -1
     * first and shows a toast instead.
     */
    public int selectedIndex = -1;
    /**
     * When null, the selection is still checked but no action is reported; delete still opens its
     * dialog.
     */
    public RuleActionListener listener;
    /**
     * Category to preselect: the first bound row whose category equals it sets selectedIndex, then
     * the name is cleared so later binds cannot take the selection back.
     */
    public String preselectName;

    public RuleCatFragment(){

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_bsd_rule_cat;
    }

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);
        toolbar.setTitle(title);
        getContext();
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Rule>() {
            @Override
            public int getItemLayout(Rule item) {
                return R.layout.cell_rule_checkable_list;
            }

            @Override
            public AdapterViewHolder<Rule> newViewHolder(View root, int type) {
                return new ViewHolder(root);
            }
        });
        adapter.itemClickListener = new RecyclerAdapter.ItemClickListener<Rule>() {
            @Override
            public void onItemClick(Rule item, RecyclerAdapter.AdapterViewHolder viewHolder) {
                // Rebinding the old row unchecks it, because the rebind runs on a later layout
                // pass after selectedIndex has moved. Example: with row 2 ticked, tapping row 5
                // notifies 2 and 5, and row 2 then binds with 2 != 5.
                if(selectedIndex != -1){
                    adapter.notifyItemChanged(selectedIndex);
                }
                selectedIndex = viewHolder.getPosition();
                adapter.notifyItemChanged(selectedIndex);
                // In operations mode the bar starts INVISIBLE, which keeps its space, and becomes
                // visible on the first pick.
                if(!showOperations){
                    layOperations.setVisibility(View.VISIBLE);
                }
            }
        };
        // The same EmptyView serves as loadingView, so onAdapterDataChanged can cast it back.
        emptyView.contentViews = new View[]{recyclerView};
        loadingView = emptyView;

        // GONE removes the bar from the layout here, while the other branch's INVISIBLE keeps its
        // space until a row is picked.
        if(showOperations){
            btnOk.setVisibility(View.VISIBLE);
            layOperations.setVisibility(View.GONE);
        }else {
            btnOk.setVisibility(View.GONE);
            layOperations.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onOkClicked(){
        // Guard shared by all four actions: with nothing ticked, a toast replaces the callback.
        if(selectedIndex == -1){
            Application.showToast(R.string.prompt_no_rule_selected);
            return;
        }
        // The rule is looked up by position at click time, so it comes from the adapter's current
        // items list.
        if(listener != null)
            listener.onOk(adapter.items.get(selectedIndex));
    }

    @OnClick(R.id.txt_creation)
    public void onCreationClicked(){
        if(selectedIndex == -1){
            Application.showToast(R.string.prompt_no_rule_selected);
            return;
        }
        if(listener != null)
            listener.onCreation(adapter.items.get(selectedIndex));
    }

    @OnClick(R.id.txt_edit)
    public void onEditClicked(){
        if(selectedIndex == -1){
            Application.showToast(R.string.prompt_no_rule_selected);
            return;
        }
        if(listener != null)

            listener.onEdit(adapter.items.get(selectedIndex));
    }

    @OnClick(R.id.txt_delete)
    public void onDeleteClicked(){
        if(selectedIndex == -1){
            Application.showToast(R.string.prompt_no_rule_selected);
            return;
        }
        // The dialog uses the host context with the app's alert style; only its positive button
        // reports a deletion.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getHostContext(),R.style.AppTheme_Dialog_Alert);
        builder.setTitle(R.string.prompt_delete_dialog_title).setMessage(R.string.prompt_delete_rule_hint)
                .setNegativeButton(R.string.label_cancel, new CancelClickListener())
                .setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // selectedIndex is read when OK is pressed, not when the dialog was
                        // opened.
                        if(listener != null)
                            listener.onDelete(adapter.items.get(selectedIndex));
                    }
                })
                .create().show();
    }

    @Override
    public final RuleCatContract.Presenter createPresenter() {
        return new RuleCatPresenter(title, this);
    }

    @Override
    public final void startPresenter() {
        presenter.start();
    }

    @Override
    public final RecyclerAdapter<Rule> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * Shows the list when it holds at least one rule, otherwise the empty view.
     */
    @Override
    public final void onAdapterDataChanged(){
        ((EmptyView) loadingView).showContentOrEmpty(adapter.items.size() > 0);
    }

    /**
     * Row for one Rule: its category text, its mark as a rating, and a checkbox tied to
     * selectedIndex.
     */
    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<Rule>{
        @BindView(R.id.txt_cat)
        TextView txtCat;
        @BindView(R.id.rating_bar)
        BaseRatingBar ratingBar;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        public ViewHolder(View root){
            super(root);
        }

        @Override
        public final void bind(Rule rule) {
            txtCat.setText(rule.getCategory());
            ratingBar.setRating(rule.getMark());
            if(!TextUtils.isEmpty(preselectName) &&
                    rule.getCategory().equals(preselectName)
                    ){
                selectedIndex = getPosition();
                preselectName = null;
            }
            // Both branches set the checkbox because recycled rows keep their previous checked
            // state.
            if(getPosition() == selectedIndex){
                cbSelect.setChecked(true);
            }else {
                cbSelect.setChecked(false);
            }
        }
    }

    /**
     * Callbacks for the four actions; each receives the rule at selectedIndex.
     */
    public interface RuleActionListener{
        void onOk(Rule rule);
        void onCreation(Rule rule);
        void onEdit(Rule rule);
        void onDelete(Rule rule);
    }
}
