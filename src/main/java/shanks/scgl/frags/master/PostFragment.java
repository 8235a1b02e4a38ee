package shanks.scgl.frags.master;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import d9.PostPresenter;
import d9.PostPresenterImpl;
import d9.PostView;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.frags.social.WeiboAdapter;

import shanks.scgl.common.app.BaseFragment;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

/**
 * Shows userId's posts as a linear list. Loading and empty states go through the shared EmptyView.
 */
public class PostFragment extends BaseFragment implements PostView {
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
    // A missing key leaves userId null. createPresenter passes it on, so this must run first.
    userId = arguments.getString("USER_ID");
  }

  @Override
  public void startPresenter() {
    ((PostPresenter) presenter).start();
  }

  @Override
  public BaseContract.Presenter createPresenter() {
    return new PostPresenterImpl(userId,this);
  }

  @Override
  public RecyclerAdapter<Weibo> getAdapter() {
    return adapter;
  }

  @Override
  public void onViewCreated(View root) {
    super.onViewCreated(root);

    recyclerView.setLayoutManager(new FitLinearLayoutManager());
    recyclerView.setAdapter(adapter=new WeiboAdapter(null));

    // loadingView must hold an EmptyView because updateEmptyState casts it.
    emptyView.bindViews = new View[]{recyclerView};
    loadingView = emptyView;
  }

  /**
   * Passes true when the adapter holds at least one item.
   */
  @Override
  public void updateEmptyState() {
    ((EmptyView) loadingView).setEmpty(adapter.items.size()>0);
  }
}
