/*
 * Lists group search results for the search screen and lets a result open its owner's profile.
 * search passes the query to the SearchGroupPresenter made in initPresenter. onSearchDone takes a
 * result list, replaces the adapter contents and toggles the empty view. onFirstInit runs one
 * search with an empty query.
 */
package shanks.scgl.frags.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import search.SearchGroupPresenter;
import search.SearchGroupView;
import search.SearchPresenter;

import shanks.scgl.R;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.card.GroupCard;

public class SearchGroupFragment extends BaseFragment implements SearchActivity.SearchFragment, SearchGroupView {
  @BindView(R.id.view_recycler)
  RecyclerView recyclerView;
  @BindView(R.id.view_empty)
  EmptyView emptyView;

  public RecyclerAdapter<GroupCard> adapter;

  @Override
  public final void initWidget(View root) {
    super.initWidget(root);

    // A single vertical column, not reversed, so results read top to bottom in list order.
    recyclerView.setLayoutManager(new LinearLayoutManager(Z(), RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(adapter = new RecyclerAdapter<GroupCard>() {
      @Override
      public final int getItemLayout(GroupCard data) {
        return R.layout.cell_search_group_list;
      }

      @Override
      public final RecyclerAdapter.AdapterViewHolder<GroupCard> createViewHolder(View root, int viewType) {
        return new SearchGroupFragment.ViewHolder(root);
      }
    });

    // onSearchDone casts mPlaceHolderView back to EmptyView, so this assignment must have run
    // before any results are delivered.
    emptyView.bindViews = new View[] {recyclerView};
    mPlaceHolderView = emptyView;
  }

  @Override
  public final int getContentLayoutId() {
    return R.layout.fragment_search_group;
  }

  @Override
  public final BaseContract.Presenter initPresenter() {
    return new SearchGroupPresenter(this);
  }

  /**
   * The first search uses an empty string and goes through the same presenter call as a typed
   * query.
   */
  @Override
  public final void onFirstInit() {
    search("");
  }

  @Override
  public final void search(String searchContent) {
    ((SearchPresenter) mPresenter).search(searchContent);
  }

  /**
   * replace swaps in the new list before the empty check, so the check sees the new results rather
   * than the old ones.
   */
  @Override
  public final void onSearchDone(List<GroupCard> groupCards) {
    adapter.replace(groupCards);
    ((EmptyView) mPlaceHolderView).showDataOrEmpty(adapter.a() > 0);
  }

  public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<GroupCard> {
    @BindView(R.id.img_portrait)
    PortraitView portraitView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_join)
    ImageView imgFollow;

    public ViewHolder(View view) {
      super(view);
    }

    @Override
    public final void onBind(GroupCard data) {
      portraitView.setup(Glide.with(SearchGroupFragment.this), data.getPicture());

      txtName.setText(data.getName());

      // A card with no join time keeps the button enabled, and one with a join time disables it;
      // for example, getJoinAt() returning null gives setEnabled(true).
      boolean canJoin = data.getJoinAt() == null;
      imgFollow.setEnabled(canJoin);
    }

    /**
     * Opens PersonalActivity for the owner id of the card bound to this holder; JoinClickListener
     * calls this on taps of the join button.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.img_join)
    public void onJoinClick() {
      PersonalActivity.show(Z(), data.getOwnerId());
    }
  }
}
