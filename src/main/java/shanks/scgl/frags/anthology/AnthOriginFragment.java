/*
 * Lists an anthology's own posts, with extra actions for the owner. initArgs reads the anthology
 * id, owner flag and type, and the presenter built from that id fills the adapter. Unlike the kept
 * list, the move button and long-press menu act on the Weibo of the row directly, with no lookup
 * through the presenter. A move opens an anthology picker whose OriginMoveCallback gets the
 * fragment, post, row and picker.
 */
package shanks.scgl.frags.anthology;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.factory.presenter.anthology.AnthOriginPresenter;
import shanks.scgl.factory.presenter.anthology.AnthOriginContract;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.social.BaseViewHolder;
import shanks.scgl.frags.social.WeiboAdapter;

public class AnthOriginFragment extends BaseFragment<AnthOriginContract.Presenter>
        implements AnthOriginContract.View {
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
     * Relies on initWidget having set the EmptyView as placeholder; a non-empty list shows the
     * rows, an empty one the empty state.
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
        BaseViewHolder.MoveListener moveListener = null;
        // Only owners get a move handler; the source the row passes in is the post to move.
        if (isOwner) {
            moveListener = (source, holder) -> showAnthsPicker(this, holder, source);
        }
        WeiboAdapter adapter = new WeiboAdapter(moveListener);
        recyclerView.setAdapter(this.adapter = adapter);
        this.adapter.listener = new RecyclerAdapter.ItemClickListener<Weibo>() {
            @Override
            public final boolean onItemLongClick(Weibo data, RecyclerAdapter.AdapterViewHolder holder) {
                AnthOriginFragment fragment = AnthOriginFragment.this;
                // Owners get a menu built from the origin string array and the press is consumed;
                // for anyone else false leaves the press to default handling.
                if (fragment.isOwner) {
                    String[] items = fragment.getResources().getStringArray(R.array.dialog_context_anth_origin);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(),
                            R.style.AppTheme_Dialog_Alert);
                    builder.setItems(items, new OriginMenuClickListener(fragment, holder, data));
                    builder.show();
                    return true;
                }
                return false;
            }
        };

        // Registering the list with the empty view and making it the placeholder ties both to
        // onAdapterDataChanged.
        emptyView.bindViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    /**
     * The picker receives the signed-in user's id with this anthology's type and id, and its
     * callback keeps the post and row for when a target is chosen.
     */
    public static void showAnthsPicker(AnthOriginFragment fragment,
                                       RecyclerAdapter.AdapterViewHolder holder, Weibo weibo) {
        AnthsFragment picker = new AnthsFragment();
        picker.configure(Account.getInstance().userId, fragment.anthType, fragment.anthId,
                new OriginMoveCallback(fragment, weibo, holder, picker));
        picker.show(fragment.getParentFragmentManager(), "AnthsFragment");
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    public final void initArgs(Bundle arg) {
        // A missing key gives null, false or 0, and a null anthId reaches the presenter since
        // initPresenter reads it.
        anthId = arg.getString("ANTH_ID");
        isOwner = arg.getBoolean("IS_OWNER");
        anthType = arg.getInt("ANTH_TYPE");
    }

    @Override
    public final void initData() {
        ((AnthOriginPresenter) presenter).start();
    }

    @Override
    public final AnthOriginContract.Presenter initPresenter() {
        return new AnthOriginPresenter(anthId, this);
    }
}
