/*
 * Shows the user's groups in a two-column grid and opens a group chat when a cell is tapped.
 * initWidget builds the adapter, its tap listener and the empty view. initPresenter supplies a
 * GroupsPresenterImpl bound to this fragment, and initData starts it. getRecyclerAdapter exposes
 * the adapter, and onAdapterDataChanged switches between the grid and the empty view by the
 * adapter's item count.
 */
package shanks.scgl.frags.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import groups.GroupsPresenter;
import groups.GroupsPresenterImpl;
import groups.GroupsView;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.MessageActivity;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.Group;

public class GroupFragment extends BaseFragment implements GroupsView {
  @BindView(R.id.view_recycler)
  RecyclerView recyclerView;
  @BindView(R.id.view_empty)
  EmptyView emptyView;
  public RecyclerAdapter<Group> adapter;

  @Override
  public final void initWidget(View root) {
    super.initWidget(root);

    // Two columns, so cells fill each row two at a time in list order.
    recyclerView.setLayoutManager(new GridLayoutManager(Z(), 2));
    recyclerView.setAdapter(adapter = new RecyclerAdapter<Group>() {
      @Override
      public final int getItemLayout(Group data) {
        return R.layout.cell_group_list;
      }

      @Override
      public final RecyclerAdapter.AdapterViewHolder<Group> createViewHolder(View root, int viewType) {
        return new GroupFragment.ViewHolder(root);
      }
    });

    adapter.listener = new RecyclerAdapter.AdapterListener<Group>() {
      @Override
      public final void onItemClick(Group data, RecyclerAdapter.AdapterViewHolder holder) {
        // Nothing opens when the group is null, the context is null or the group id is empty,
        // since the chat needs a receiver id.
        Context context = Z();
        // Open the chat with the clicked group
        if (data != null && context != null && !TextUtils.isEmpty(data.getId())) {
          Intent intent = new Intent(context, MessageActivity.class);
          intent.putExtra("KEY_RECEIVER_ID", data.getId());
          intent.putExtra("KEY_RECEIVER_IS_GROUP", true);
          context.startActivity(intent);
        }
      }
    };

    // The empty view toggles the recycler listed here. onAdapterDataChanged casts mPlaceHolderView
    // back to EmptyView, so it relies on this assignment having run first.
    emptyView.bindViews = new View[] {recyclerView};
    mPlaceHolderView = emptyView;
  }

  @Override
  public final int getContentLayoutId() {
    return R.layout.fragment_group;
  }

  @Override
  public final BaseContract.Presenter initPresenter() {
    return new GroupsPresenterImpl(this);
  }

  @Override
  public final void initData() {
    ((GroupsPresenter) mPresenter).start();
  }

  /**
   * Shows the grid when the adapter holds at least one group and the empty view otherwise; for
   * example, 0 groups gives showDataOrEmpty(false) and 3 groups gives showDataOrEmpty(true).
   */
  @Override
  public final void onAdapterDataChanged() {
    ((EmptyView) mPlaceHolderView).showDataOrEmpty(adapter.dataList.size() > 0);
  }

  @Override
  public final RecyclerAdapter<Group> getRecyclerAdapter() {
    return adapter;
  }

  /**
   * Binds one group to a cell: portrait, name, description and a member line taken from the
   * group's holder value.
   */
  public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<Group> {
    @BindView(R.id.img_portrait)
    PortraitView portraitView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_member)
    TextView txtMember;

    public ViewHolder(View view) {
      super(view);
    }

    @Override
    public final void onBind(Group data) {
      // Glide.with(this fragment) ties the portrait load to the fragment's lifecycle.
      portraitView.setup(Glide.with(GroupFragment.this), data.getPicture());

      txtName.setText(data.getName());
      txtDesc.setText(data.getDesc());

      // Only a String holder is shown; any other value, null included, blanks the line so a reused
      // cell doesn't keep the previous group's member text.
      if (data.holder != null && data.holder instanceof String)
        txtMember.setText((String) data.holder);
      else
        txtMember.setText("");
    }
  }
}
