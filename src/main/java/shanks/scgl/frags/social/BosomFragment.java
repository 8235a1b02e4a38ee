/*
 * Shows users in a four-column grid, filled by a BosomPresenter built with the type read from the
 * fragment arguments and started in loadData. The presenter is given this view, and
 * getRecyclerAdapter and onAdapterDataChanged are this fragment's side of that contract. Once the
 * adapter holds at least one user, the empty view is hidden. Each cell marks whether the user is
 * followed, and tapping a cell opens that user's personal page.
 */
package shanks.scgl.frags.social;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.social.BosomContract;
import shanks.scgl.factory.presenter.social.BosomPresenter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.User;

public class BosomFragment extends BaseFragment<BosomContract.Presenter> implements
        BosomContract.View {

    public int type;
    public BosomAdapter adapter;

    @BindView(R.id.view_empty)
    EmptyView emptyView;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    public final static int DEFAULT_TYPE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bosom;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // The key must match the one the caller stores, and an absent key yields 0, which equals
        // DEFAULT_TYPE.
        type = bundle.getInt("TYPE");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        recyclerView.setAdapter(adapter = new BosomAdapter());
        adapter.itemClickListener = new RecyclerAdapter.ItemClickListener<User>() {
            @Override
            public void onItemClick(User data, RecyclerAdapter.AdapterViewHolder holder) {
                PersonalActivity.start(requireContext(), data.getId());
            }
        };
        // placeholder holds this EmptyView, and onAdapterDataChanged later casts it back to hide
        // it.
        emptyView.contentViews = new View[]{recyclerView};
        placeholder = emptyView;
    }

    @Override
    public void loadData() {
        presenter.start();
    }

    @Override
    public void onAdapterDataChanged() {
        // Nothing happens while the adapter is empty, so the placeholder keeps its current state.
        if (adapter.getCount() > 0) {
            EmptyView view = (EmptyView) placeholder;
            view.setVisibility(View.GONE);
            view.setState(0);
        }
    }

    @Override
    public BosomContract.Presenter createPresenter() {
        // type must already hold the argument value when this runs, or the presenter gets 0.
        return new BosomPresenter(type, this);
    }

    @Override
    public RecyclerAdapter<User> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * All users share one cell layout, so viewType plays no part in creating holders.
     */
    private class BosomAdapter extends RecyclerAdapter<User> {
        @Override
        public RecyclerAdapter.AdapterViewHolder<User> createHolder(View view, int viewType) {
            return new BosomViewHolder(view);
        }

        @Override
        public int getItemLayout(User data) {
            return R.layout.cell_bosom_list;
        }
    }

    public class BosomViewHolder extends RecyclerAdapter.AdapterViewHolder<User> {

        @BindView(R.id.img_portrait)
        PortraitView portraitView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.img_follow_status)
        ImageView imgFollowStatus;

        public BosomViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(User data) {
            // Glide is tied to the fragment, so image loads follow the fragment's lifecycle.
            portraitView.loadAuthor(Glide.with(BosomFragment.this), data);

            txtName.setText(data.getName3());
            // A follow id of 0 shows the add icon in the alert color, and any other value shows
            // the check icon in the accent color. getColor with a theme argument needs API 23 or
            // later.
            if (data.getFollowId() == 0) {
                imgFollowStatus.setImageResource(R.drawable.ic_add);
                imgFollowStatus.setColorFilter(getResources().getColor(R.color.alertNormal, null));
            } else {
                imgFollowStatus.setImageResource(R.drawable.ic_check);
                imgFollowStatus.setColorFilter(getResources().getColor(R.color.colorAccent, null));
            }
        }
    }
}
