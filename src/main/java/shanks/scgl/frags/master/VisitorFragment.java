/*
 * Lists visit records for one user in one of two modes set by the IS_VISITED argument. When
 * visited is true, rows show each record's getVisitor user with portrait, name, time and count;
 * otherwise they show the record's getVisited user with count and time. The same flag picks the
 * row layout, the holder class and the user a tap opens in PersonalActivity. It is set only in
 * initArgs, so the three stay consistent. createPresenter passes userId and visited to
 * VisitorPresenter, so initArgs must run first.
 */
package shanks.scgl.frags.master;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import shanks.scgl.factory.presenter.user.VisitorContract;
import shanks.scgl.factory.presenter.user.VisitorPresenter;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Visitor;

import shanks.scgl.utils.DateTimeUtil;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public class VisitorFragment extends BaseFragment<VisitorContract.Presenter> implements VisitorContract.View {
  public String userId;
  public boolean visited;

  public RecyclerAdapter<Visitor> adapter;

  @BindView(R.id.view_empty)
  EmptyView emptyView;

  @BindView(R.id.view_recycler)
  RecyclerView recyclerView;

  public VisitorFragment() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.lay_recycler;
  }

  @Override
  public void initArgs(Bundle arguments) {
    userId = arguments.getString("USER_ID");
    // A missing IS_VISITED reads as false, which selects the self layout and SelfViewHolder.
    visited = arguments.getBoolean("IS_VISITED");
  }

  @Override
  public void startPresenter() {
    ((VisitorPresenter) presenter).start();
  }

  @Override
  public VisitorContract.Presenter createPresenter() {
    return new VisitorPresenter(userId,visited,this);
  }

  @Override
  public RecyclerAdapter<Visitor> getRecyclerAdapter() {
    return adapter;
  }

  @Override
  public void onViewCreated(View root) {
    super.onViewCreated(root);

    recyclerView.setLayoutManager(new FitLinearLayoutManager());
    recyclerView.setAdapter(
        adapter = new RecyclerAdapter<Visitor>() {
          @Override
          public int getLayout(Visitor data) {
            // Must agree with onCreateViewHolder: both branch on visited, so cell_visitor_list
            // always pairs with VisitorViewHolder and cell_visit_list_self with SelfViewHolder.
            return visited ? R.layout.cell_visitor_list
                : R.layout.cell_visit_list_self;
          }

          @Override
          public AdapterViewHolder<Visitor> onCreateViewHolder(View root, int layout) {
            return visited ?
                new VisitorViewHolder(root)
                : new SelfViewHolder(root);
          }
        }
    );

    adapter.itemClickListener = new RecyclerAdapter.ItemClickListener<Visitor>() {
      @Override
      public void onItemClick(Visitor data, RecyclerAdapter.AdapterViewHolder holder) {
        // Opens the other party's profile: the visitor when visited is true, otherwise the visited
        // user; that user must be non-null.
        PersonalActivity.start(requireContext(),
            (visited?data.getVisitor():data.getVisited()).getId());
      }
    };

    emptyView.bindViews = new View[]{recyclerView};
    loadingView = emptyView;
  }

  @Override
  public void onAdapterDataChanged() {
    ((EmptyView) loadingView).setEmpty(adapter.items.size()>0);
  }

  /**
   * Inner rather than static, so onBind can call the fragment's getString and requireContext and
   * tie Glide to the fragment's lifecycle.
   */
  public class VisitorViewHolder extends RecyclerAdapter.AdapterViewHolder<Visitor>{

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.img_portrait)
    PortraitView portraitView;

    public VisitorViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void onBind(Visitor data) {
      User user = data.getVisitor();
      // The user is loaded before its portrait and name are read from it.
      user.load();

      portraitView.loadAuthor(Glide.with(VisitorFragment.this),user);

      txtName.setText(user.getName3());
      String timeStr=DateTimeUtil
          .getTime(requireContext(),data.getUpdateAt());
      // The format takes the time string first and the visit count second; for example, a record
      // with times 3 fills both slots in that order.
      txtTime.setText(String.format(getString(R.string.label_visitor_time_format),
          timeStr,
          data.getTimes()));
    }
  }

  public class SelfViewHolder extends RecyclerAdapter.AdapterViewHolder<Visitor>{

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.view_start_line)
    View viewStartLine;

    public SelfViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void onBind(Visitor data) {
      // In this mode the row describes the user that was visited, not the visitor.
      User user = data.getVisited();
      user.load();

      // Here the count comes before the name, the reverse order of VisitorViewHolder's time
      // format.
      String name =String.format(getString(R.string.label_i_visit_format),
          data.getTimes(),user.getName3());
      txtName.setText(name);
      String timeStr=DateTimeUtil
          .getTime(requireContext(),data.getUpdateAt());
      txtTime.setText(timeStr);

      // the first item hides the line above it
      if (getPosition()==0)
        viewStartLine.setVisibility(View.INVISIBLE);
      else viewStartLine.setVisibility(View.VISIBLE);
    }
  }
}
