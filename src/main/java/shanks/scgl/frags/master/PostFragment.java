/*
 * Lists one user's posts in a vertical list backed by a WeiboAdapter. initArgs reads USER_ID and
 * createPresenter passes it to a PostPresenter, so the arguments must be read before the presenter
 * is made. onViewCreated builds the adapter and registers the EmptyView as loadingView, which
 * onAdapterDataChanged later casts back; onAdapterDataChanged therefore relies on onViewCreated
 * having run.
 */
package shanks.scgl.frags.master;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import shanks.scgl.factory.presenter.weibo.PostContract;
import shanks.scgl.factory.presenter.weibo.PostPresenter;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.frags.social.WeiboAdapter;

import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public class PostFragment extends BaseFragment<PostContract.Presenter> implements PostContract.View {
  public String userId;

  public WeiboAdapter adapter;

  @BindView(R.id.view_empty)
  EmptyView emptyView;

  @BindView(R.id.view_recycler)
  RecyclerView recyclerView;

  public PostFragment() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.lay_recycler;
  }

  @Override
  public void initArgs(Bundle arguments) {
    // arguments must be non-null; without USER_ID the id is null and goes to the presenter as
    // such.
    userId = arguments.getString("USER_ID");
  }

  /**
   * The cast holds because createPresenter always returns a PostPresenter.
   */
  @Override
  public void startPresenter() {
    ((PostPresenter) presenter).start();
  }

  @Override
  public PostContract.Presenter createPresenter() {
    return new PostPresenter(userId,this);
  }

  @Override
  public RecyclerAdapter<Weibo> getRecyclerAdapter() {
    return adapter;
  }

  @Override
  public void onViewCreated(View root) {
    super.onViewCreated(root);

    recyclerView.setLayoutManager(new FitLinearLayoutManager());
    // The adapter is kept in the field as it is set, so getRecyclerAdapter returns the same
    // instance the list shows.
    recyclerView.setAdapter(adapter=new WeiboAdapter(null));

    emptyView.bindViews = new View[]{recyclerView};
    loadingView = emptyView;
  }

  @Override
  public void onAdapterDataChanged() {
    ((EmptyView) loadingView).setEmpty(adapter.items.size()>0);
  }
}
