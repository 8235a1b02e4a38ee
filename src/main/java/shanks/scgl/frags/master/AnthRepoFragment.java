/*
 * Shows one user's anthologies of one type as a two-column grid and opens an anthology's detail
 * screen when a cell is tapped. initArgs reads the user id and type, and createPresenter hands
 * both to an AnthRepoPresenter, so the arguments must be read first or the presenter gets null and
 * 0. onViewCreated builds the adapter that getRecyclerAdapter exposes to the contract. It also
 * registers the EmptyView as loadingView, which onAdapterDataChanged later casts back.
 */
package shanks.scgl.frags.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.BaseContract;
import shanks.scgl.factory.presenter.anthology.AnthRepoContract;
import shanks.scgl.factory.presenter.anthology.AnthRepoPresenter;

import shanks.scgl.R;
import shanks.scgl.activities.detail.AnthActivity;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.persistence.Account;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public class AnthRepoFragment extends BaseFragment<AnthRepoContract.Presenter> implements AnthRepoContract.View {
  public String userId;

  public int anthType;

  public RecyclerAdapter<Anthology> adapter;

  @BindView(R.id.view_empty)
  EmptyView emptyView;

  @BindView(R.id.view_recycler)
  RecyclerView recyclerView;

  public AnthRepoFragment() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.lay_recycler;
  }

  @Override
  public void initArgs(Bundle arguments) {
    // arguments must be non-null; a missing USER_ID yields null and a missing ANTH_TYPE yields 0.
    userId = arguments.getString("USER_ID");
    anthType = arguments.getInt("ANTH_TYPE");
  }

  /**
   * The cast holds because createPresenter always returns an AnthRepoPresenter.
   */
  @Override
  public void startPresenter() {
    ((AnthRepoPresenter) presenter).start();
  }

  @Override
  public AnthRepoContract.Presenter createPresenter() {
    return new AnthRepoPresenter(userId,anthType,this);
  }

  @Override
  public RecyclerAdapter<Anthology> getRecyclerAdapter() {
    return adapter;
  }

  @Override
  public void onViewCreated(View root) {
    super.onViewCreated(root);

    // Two columns, so cells fill the grid two to a row.
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

    // Every item uses cell_anth_list, so onCreateViewHolder ignores its layout argument; the
    // adapter is stored in the field as it is set, so getRecyclerAdapter and onAdapterDataChanged
    // see this same instance.
    recyclerView.setAdapter(adapter=new RecyclerAdapter<Anthology>() {
      @Override
      public int getLayout(Anthology data) {
        return R.layout.cell_anth_list;
      }

      @Override
      public AdapterViewHolder<Anthology> onCreateViewHolder(View root, int layout) {
        return new AnthViewHolder(requireContext(),root);
      }
    });

    adapter.itemClickListener = new RecyclerAdapter.ItemClickListener<Anthology>() {
      @Override
      public void onItemClick(Anthology data, RecyclerAdapter.AdapterViewHolder holder) {
        Context context = getContext();
        String anthId = data.getId();
        int type = data.getType();
        // Owner and owner id must be non-null. For example, an owner id equal to the signed-in
        // Account userId gives IS_OWNER true, and AnthActivity receives that flag along with the
        // anthology's id and type.
        boolean mine = data.getOwner().getId()
            .equals(Account.getInstance().userId);

        Intent intent = new Intent(context, AnthActivity.class);
        intent.putExtra("ANTH_ID", anthId);
        intent.putExtra("IS_OWNER", mine);
        intent.putExtra("ANTH_TYPE", type);
        context.startActivity(intent);
      }
    };

    // The recycler is handed to the empty view as its bound view, and the empty view doubles as
    // loadingView, which onAdapterDataChanged casts back to EmptyView.
    emptyView.bindViews = new View[]{recyclerView};
    loadingView = emptyView;
  }

  @Override
  public void onAdapterDataChanged() {
    ((EmptyView) loadingView).setEmpty(adapter.items.size()>0);
  }
}
