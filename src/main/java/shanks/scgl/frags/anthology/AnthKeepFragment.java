/*
 * Lists the posts kept in one anthology and, for the owner only, lets each one be moved or handled
 * through a menu. initArgs reads the anthology id, owner flag and type, and initPresenter hands
 * the id to the presenter that fills the adapter. Both the move button and the long-press menu ask
 * the presenter for the Keep behind a row by adapter position. A move opens an anthology picker
 * whose callback receives the fragment, keep, row and picker.
 */
package shanks.scgl.frags.anthology;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.factory.presenter.anthology.AnthKeepPresenter;
import shanks.scgl.factory.presenter.anthology.AnthKeepContract;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.social.BaseViewHolder;
import shanks.scgl.frags.social.WeiboAdapter;

public class AnthKeepFragment extends BaseFragment<AnthKeepContract.Presenter>
        implements AnthKeepContract.View {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.view_empty)
    EmptyView emptyView;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    public WeiboAdapter adapter;

    public boolean isOwner;
    public String anthId;
    public int anthType;

    @Override
    public final RecyclerAdapter<Weibo> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * placeHolderView is set to the EmptyView in initWidget, so the cast holds; any item in the
     * list shows the rows, an empty list shows the empty state.
     */
    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) placeHolderView).triggerOkOrEmpty(adapter.dataList.size() > 0);
    }

    @Override
    public final void initWidget(View view) {
        super.initWidget(view);

        // 初始化Recycler
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        // Without ownership the listener stays null and the adapter gets no move handler.
        BaseViewHolder.MoveListener moveListener = null;
        if (isOwner) {
            moveListener = (source, holder) -> {
                // The adapter position maps to the stored Keep; when the presenter returns null
                // for it, the tap does nothing.
                Keep keep = ((AnthKeepPresenter) presenter).getRaw(holder.getAdapterPosition());
                if (keep == null) {
                    return;
                }
                showAnthsPicker(this, holder, keep);
            };
        }

        WeiboAdapter adapter = new WeiboAdapter(moveListener);
        recyclerView.setAdapter(this.adapter = adapter);

        this.adapter.listener = new RecyclerAdapter.ItemClickListener<Weibo>() {
            @Override
            public final boolean onItemLongClick(Weibo data, RecyclerAdapter.AdapterViewHolder holder) {
                AnthKeepFragment fragment = AnthKeepFragment.this;
                // Owners get the context menu and the press is consumed even when no Keep is
                // found; for anyone else false is returned so the press is not consumed.
                if (fragment.isOwner) {
                    Keep keep = ((AnthKeepPresenter) fragment.presenter).getRaw(holder.getAdapterPosition());
                    if (keep != null) {
                        String[] items = fragment.getResources().getStringArray(R.array.dialog_context_anth_keep);
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(),
                                R.style.AppTheme_Dialog_Alert);
                        builder.setItems(items, new KeepMenuClickListener(fragment, holder, keep));
                        builder.show();
                    }
                    return true;
                }
                return false;
            }
        };

        // The list is handed to the empty view, which becomes the placeholder that
        // onAdapterDataChanged casts back.
        emptyView.bindViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    /**
     * Configures the picker with the signed-in user id, this anthology's type and id, and a
     * KeepMoveCallback holding everything needed to finish the move.
     */
    public static void showAnthsPicker(AnthKeepFragment fragment,
                                       RecyclerAdapter.AdapterViewHolder holder, Keep keep) {
        AnthsFragment picker = new AnthsFragment();
        picker.configure(Account.getInstance().userId, fragment.anthType, fragment.anthId,
                new KeepMoveCallback(fragment, keep, holder, picker));
        picker.show(fragment.getParentFragmentManager(), "AnthsFragment");
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    public final void initArgs(Bundle arg) {
        // These keys must match what the opener puts in the arguments; a missing key gives null,
        // false or 0.
        anthId = arg.getString("ANTH_ID");
        isOwner = arg.getBoolean("IS_OWNER");
        anthType = arg.getInt("ANTH_TYPE");
    }

    /**
     * The cast holds because initPresenter builds an AnthKeepPresenter.
     */
    @Override
    public final void initData() {
        ((AnthKeepPresenter) presenter).start();
    }

    /**
     * Reads anthId, so the presenter only gets the anthology id if initArgs has already run.
     */
    @Override
    public final AnthKeepContract.Presenter initPresenter() {
        return new AnthKeepPresenter(anthId, this);
    }
}
