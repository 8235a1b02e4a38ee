/*
 * Lists the favor records of one weibo, and a tap on a row prefills a mention in the host weibo
 * screen's input. The weibo id comes from the WEIBO_ID argument and is passed to FavorPresenter,
 * which initData starts. onAdapterDataChanged then switches the empty view between content and
 * empty state from the adapter's item count. The host must set weiboFragment before any row is
 * tapped.
 */
package shanks.scgl.frags.weibo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;


import shanks.scgl.utils.DateTimeUtil;

import shanks.scgl.common.app.BaseFragment;
import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.factory.presenter.favor.FavorContract;
import shanks.scgl.factory.presenter.favor.FavorPresenter;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.User;

public class FavorFragment extends BaseFragment<FavorContract.Presenter> implements FavorContract.View {
    @BindView(R.id.view_empty)
    EmptyView emptyView;

    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    /**
     * The host screen whose input is prefilled on a row tap; OpusFragment.initTabs sets it, and
     * the click listener reads it without a null check.
     */
    public WeiboFragment weiboFragment;
    public String weiboId;
    public FavorFragment() {
        // Required
    }

    @Override
    public final int getLayoutId() {
        return R.layout.lay_recycler;
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // This must run before createPresenter, which passes the id on to FavorPresenter.
        this.weiboId = bundle.getString("WEIBO_ID");
    }

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);

        recyclerView.setLayoutManager(new FitLinearLayoutManager(requireContext()));

        // 初始化适配器
        adapter = new RecyclerAdapter<Favor>() {
            // Every favor uses the same row layout, so the argument is ignored.
            @Override public final int getItemLayoutId(Favor p1) { return R.layout.cell_favor_list; }

            @Override
            public final AdapterViewHolder<Favor> createHolder(View root, int viewType) {
                return new ViewHolder(root);
            }
        };

        recyclerView.setAdapter(adapter);

        // A row tap turns the favor's user into a mention. For a user whose getName3 is abc, the
        // text is "@abc :", the host's replyId is set to "0" and the cursor moves to index 6, the
        // end of the text.
        adapter.listener = new RecyclerAdapter.ItemClickListener<Favor>() {
            @Override
            public final void onItemClick(Favor data, RecyclerAdapter.AdapterViewHolder<Favor> holder) {
                Favor favor = data;
                String atSomeOne = String.format("@%s :", favor.getUser().getName3());
                WeiboFragment host = (WeiboFragment) weiboFragment;
                if (!TextUtils.isEmpty(atSomeOne)) {
                    host.editContent.setText(atSomeOne);
                    host.replyId = "0";
                    host.editContent.setSelection(atSomeOne.length());
                }
            }
        };

        // 获取窗口占位
        emptyView.bindViews = new View[] { recyclerView };
        // The empty view toggles the recycler as its content; registering it as placeHolderView
        // hands it to the base fragment.
        super.placeHolderView = emptyView;
    }

    @Override
    public final FavorContract.Presenter createPresenter() {
        return new FavorPresenter(weiboId, this);
    }

    @Override
    public final void initData() {
        ((FavorContract.Presenter) super.presenter).start();
    }

    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) super.placeHolderView).showOkOrEmpty(this.adapter.items.size() > 0);
    }

    public RecyclerAdapter<Favor> adapter;

    @Override
    public final RecyclerAdapter<Favor> getRecyclerAdapter() {
        return adapter;
    }

    /**
     * Row view for one favor: shows the user's portrait, name and time plus an icon and tip for
     * the favor type, and collapses the row for a deleted favor.
     */
    public class ViewHolder extends RecyclerAdapter.AdapterViewHolder<Favor> {
        @BindView(R.id.lay_container)
        FrameLayout layContainer;

        @BindView(R.id.img_portrait)
        PortraitView imgPortrait;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_type)
        TextView txtType;

        @BindView(R.id.img_type)
        ImageView imgType;

        public ViewHolder(View root) {
            super(root);
        }

        @Override
        public final void onBind(Favor data) {
            Favor favor = data;

            // A deleted favor collapses its row and skips the rest of binding.
            if(favor.isDelete()) {
                setCellVisible(false);
                return;
            }

            // Holders are reused, so a row that was collapsed for a deleted favor must be restored
            // before it shows a live one.
            if(itemView.getVisibility() == View.GONE) {
                setCellVisible(true);
            }

            User user = favor.getUser();
            // load() is called on the user before the portrait and name are read from it.
            user.load();
            imgPortrait.loadAuthor(Glide.with(FavorFragment.this), user);
            txtName.setText(user.getName3());
            txtTime.setText(DateTimeUtil.getTime(requireContext(), favor.getCreateAt()));
            // Seven type strings are mapped, each to an icon and a tip string; any other type
            // leaves imgType and txtType untouched.
            switch (favor.getType()) {
                case "zan":
                    imgType.setImageResource(R.drawable.ic_zan_golden);
                    txtType.setText(R.string.label_zan_tips);
                    break;
                case "keep":
                    imgType.setImageResource(R.drawable.ic_keep_golden);
                    txtType.setText(R.string.label_keep_tips);
                    break;
                case "QQ":
                    imgType.setImageResource(R.drawable.ic_qq);
                    txtType.setText(R.string.label_share_tips_qq);
                    break;
                case "QZone":
                    imgType.setImageResource(R.drawable.ic_share_qzone);
                    txtType.setText(R.string.label_share_tips_qz);
                    break;
                case "weixin":
                    imgType.setImageResource(R.drawable.ic_weixin);
                    txtType.setText(R.string.label_share_tips_wx);
                    break;
                case "pyq":
                    imgType.setImageResource(R.drawable.ic_share_pyq);
                    txtType.setText(R.string.label_share_tips_pyq);
                    break;
                case "sina":
                    imgType.setImageResource(R.drawable.ic_sina);
                    txtType.setText(R.string.label_share_tips_sina);
                    break;
            }
        }

        @OnClick(R.id.img_portrait)
        public void onPortraitClick() {
            // Opens the personal page of the user on the favor currently bound to this holder.
            PersonalActivity.start(requireContext(), ((Favor) data).getUser().getId());
        }

        public final void setCellVisible(boolean visible) {
            // The layout size is zeroed along with the visibility so the hidden row takes no
            // space, and it is restored to full width and wrapped height when the row is shown;
            // setLayoutParams applies either change.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }

    }
}
