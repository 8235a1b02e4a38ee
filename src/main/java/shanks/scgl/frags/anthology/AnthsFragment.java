/*
 * Shows anthologies in a bottom-sheet list where one row is checked, and passes the checked
 * anthology to a listener when OK is pressed. createPresenter reads anthKey and anthType, and the
 * rows read preselectedId, so configure has to be called before the presenter is created and the
 * rows are bound. The click listener, the row holders and onOkClicked all share one field,
 * selectedPosition. Clicks move it, bind sets it once from preselectedId, and OK reads the item at
 * that position. The empty view also serves as the loading view and switches with the adapter's
 * item count.
 */
package shanks.scgl.frags.anthology;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import shanks.scgl.common.app.PresenterBottomSheetFragment;
import shanks.scgl.factory.presenter.anthology.AnthRepoContract;
import shanks.scgl.factory.presenter.anthology.AnthRepoPresenter;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Anthology;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public class AnthsFragment extends PresenterBottomSheetFragment<AnthRepoContract.Presenter>
        implements AnthRepoContract.View {
    public String anthKey;
    public int anthType;
    public String preselectedId;

    public interface AnthSelectListener {
        void onSelected(Anthology anth);
    }

    public AnthSelectListener listener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.view_empty)
    EmptyView emptyView;

    public RecyclerAdapter<Anthology> adapter;
    /**
     * A value of -1 means no row is checked. It stays -1 until a click or a preselected match sets
     * it, and while it is -1, onOkClicked does nothing.
     */
    public int selectedPosition = -1;

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        toolbar.setTitle(R.string.title_select_anth);

        recyclerView.setLayoutManager(new FitLinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Anthology>() {
            @Override
            public int getItemLayout(Anthology data) {
                return R.layout.cell_anth_checkable_list;
            }

            @Override
            public RecyclerAdapter.AdapterViewHolder<Anthology> newViewHolder(View root, int viewType) {
                return new ViewHolder(root);
            }
        });
        adapter.itemClickListener = new RecyclerAdapter.ItemClickListener<Anthology>() {
            @Override
            public void onItemClick(Anthology data, RecyclerAdapter.AdapterViewHolder<Anthology> holder) {
                // refresh the previously checked row and the newly checked one
                if (selectedPosition != -1)
                    adapter.notifyItemChanged(selectedPosition);

                // The holder's position becomes the checked row that bind compares against.
                selectedPosition = holder.getAdapterPosition();
                adapter.notifyItemChanged(selectedPosition);
            }
        };

        // Registering the recycler as the data view lets EmptyView hide it when there is nothing
        // to show. Assigning emptyView to loadingView is what lets onAdapterDataChanged cast
        // loadingView back to EmptyView.
        emptyView.dataViews = new View[]{recyclerView};
        loadingView = emptyView;
    }

    /**
     * Example: an empty adapter passes false and shows the empty state. Three items pass true and
     * show the list.
     */
    @Override
    public void onAdapterDataChanged() {
        ((EmptyView) loadingView).showDataOrEmpty(adapter.items.size() > 0);
    }

    @OnClick(R.id.btn_ok)
    public void onOkClicked() {
        // With no listener or no checked row, the click is ignored. The position indexes
        // adapter.items directly, so it must still match the current list.
        if (listener != null && selectedPosition != -1)
            listener.onSelected(adapter.items.get(selectedPosition));
    }

    @Override
    public AnthRepoContract.Presenter createPresenter() {
        return new AnthRepoPresenter(anthKey, anthType, this);
    }

    @Override
    public void startPresenter() {
        presenter.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bsd_anths;
    }

    /**
     * Only stores the values. Nothing is reloaded, so calling this after the presenter exists does
     * not change its key or type.
     */
    public void configure(String anthKey, int anthType, String preselectedId, AnthSelectListener l) {
        this.anthKey = anthKey;
        this.anthType = anthType;
        this.preselectedId = preselectedId;
        this.listener = l;
    }

    @Override
    public RecyclerAdapter<Anthology> getRecyclerAdapter() {
        return adapter;
    }

    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<Anthology> {
        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Anthology data) {
            txtName.setText(data.getName());
            // the preselected anthology becomes the checked row once it is bound
            if (!TextUtils.isEmpty(preselectedId) && data.getId().equals(preselectedId)) {
                // Only a non-empty preselectedId is compared, so a null or empty id preselects
                // nothing.
                selectedPosition = getAdapterPosition();
                // Clearing the id makes the match happen once, so a later click is not overwritten
                // when that row is rebound.
                preselectedId = null;
            }
            // Each row compares its own position, so after a rebind only the row at
            // selectedPosition shows as checked.
            cbSelect.setChecked(getAdapterPosition() == selectedPosition);
        }
    }
}
