/*
 * Lists likes in a RecyclerView filled through a MyZanPresenter. isToMe, read from the TYPE
 * argument, is passed to the presenter and also picks the row layout. ZanViewHolder binds each row
 * with the like's time and the post's summary, and for likes on my posts also the liker's portrait
 * and name. onAdapterDataChanged switches between the list and the empty view. A tap opens the
 * post, flagged as own when the post's owner is the signed-in account.
 */
package shanks.scgl.frags.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import shanks.scgl.R;
import shanks.scgl.activities.detail.WeiboActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.favor.MyZanContract;
import shanks.scgl.factory.presenter.favor.MyZanPresenter;
import shanks.scgl.utils.DateTimeUtil;

/**
 * The likes list: TYPE true lists who liked my posts (each row with the liker), false the posts I
 * liked. A tap opens the post.
 */
public class MyZanFragment extends BaseFragment<MyZanContract.Presenter> implements MyZanContract.View {
    public boolean isToMe;

    EmptyView emptyView;
    RecyclerView recyclerView;

    public RecyclerAdapter<Favor> adapter;

    @Override
    public final void initArgs(Bundle arguments) {
        isToMe = arguments.getBoolean("TYPE");
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    public final void initWidget(View root) {
        super.initWidget(root);
        emptyView = root.findViewById(R.id.view_empty);
        recyclerView = root.findViewById(R.id.view_recycler);
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        recyclerView.setAdapter(adapter = new RecyclerAdapter<Favor>() {
            @Override
            public final AdapterViewHolder<Favor> newViewHolder(View view, int viewType) {
                return new ZanViewHolder(view);
            }

            @Override
            public final int getItemLayoutId(Favor item) {
                // The layout depends only on isToMe, so every row in one list uses the same cell.
                return isToMe ? R.layout.cell_my_com_list : R.layout.cell_my_com_list_self;
            }
        });
        adapter.listener = new RecyclerAdapter.ItemClickListener<Favor>() {
            @Override
            public final void onItemClick(Favor item, RecyclerAdapter.AdapterViewHolder holder) {
                Weibo weibo = item.getWeibo();
                User owner = weibo.getOwner();
                // A post without an owner counts as not mine. The own flag and the post type go to
                // WeiboActivity along with the id.
                boolean oneself = owner != null && owner.getId().equals(Account.getInstance().userId);
                WeiboActivity.launch(requireContext(), weibo.getId(), oneself, weibo.getType());
            }
        };
        // The recycler is registered as the empty view's content. The empty view is stored as
        // placeHolderView, which onAdapterDataChanged casts back to EmptyView.
        emptyView.contentViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    @Override
    public final void initData() {
        presenter.start();
    }

    @Override
    public final RecyclerAdapter<Favor> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public final MyZanContract.Presenter initPresenter() {
        // isToMe has to be set from the arguments before this runs; otherwise the presenter
        // receives false.
        return new MyZanPresenter(isToMe, this);
    }

    /**
     * The list shows when the adapter holds at least one item, and the empty view shows when it
     * holds none.
     */
    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) placeHolderView).showDataOrEmpty(adapter.items.size() > 0);
    }

    /**
     * The self layout has no portrait or name, so those are filled only when present.
     */
    public class ZanViewHolder extends RecyclerAdapter.AdapterViewHolder<Favor> {
        TextView txtTime;
        TextView txtContent;
        TextView txtWeibo;
        PortraitView imgPortrait;
        TextView txtName;

        public ZanViewHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txt_time);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtWeibo = itemView.findViewById(R.id.txt_weibo);
            imgPortrait = itemView.findViewById(R.id.img_portrait);
            txtName = itemView.findViewById(R.id.txt_name);
        }

        @Override
        public final void onBind(Favor data) {
            // Inside this check txtName is used without its own null check, so a layout that has a
            // portrait has to have a name view as well.
            if (imgPortrait != null) {
                User user = data.getUser();
                // The user record is loaded during binding, on the thread that binds the row, each
                // time a row is bound. The same holds for the post below.
                user.load();
                imgPortrait.loadAuthor(Glide.with(MyZanFragment.this), user);
                // The lambda captures this row's user. Because onBind sets the listener again, a
                // recycled holder opens the profile of the user it currently shows.
                imgPortrait.setOnClickListener(v -> PersonalActivity.start(requireContext(), user.getId()));
                txtName.setText(user.getName3());
            }
            txtTime.setText(DateTimeUtil.getTime(requireContext(), data.getCreateAt()));
            // The content line is a fixed string and does not come from the like itself.
            txtContent.setText(R.string.label_zan_tips);
            Weibo weibo = data.getWeibo();
            weibo.load();
            txtWeibo.setText(weibo.getSummary());
        }
    }
}
