/*
 * Shows a screen listing User items, each row with a portrait, name, intro and a follow-status
 * icon and label, under a toolbar with a back button. Tapping a row opens PersonalActivity for
 * that user. initPresenter creates a FansPresenter, and initData starts it. The adapter is exposed
 * through getRecyclerAdapter. onAdapterDataChanged switches the EmptyView between the list and its
 * empty state. initWidget must run before initData or onAdapterDataChanged, because it creates the
 * adapter and sets placeHolderView.
 */
package shanks.scgl.frags.personal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.common.app.BaseFragment;
import butterknife.BindView;
import shanks.scgl.factory.presenter.personal.FansContract;
import shanks.scgl.factory.presenter.personal.FansPresenter;
import shanks.scgl.factory.presenter.BaseContract;
import androidx.core.graphics.drawable.DrawableCompat;

import shanks.scgl.R;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;

/**
 * 描述: 我的粉丝 界面
 */
public class FansFragment extends BaseFragment<FansContract.Presenter> implements FansContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_empty)
    EmptyView emptyView;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    /**
     * Stays null until initWidget assigns it; getRecyclerAdapter and onAdapterDataChanged depend
     * on that having happened.
     */
    public RecyclerAdapter<User> adapter;

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    public final void initWidget(View root) {
        super.initWidget(root);
        toolbar.setTitle(R.string.title_my_fans);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back icon hands the press to the host activity, so leaving this screen follows the
        // activity's own back handling.
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        toolbar.inflateMenu(R.menu.menu_search);
        toolbar.setOnMenuItemClickListener(item -> true);
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        // The adapter is assigned inside the setAdapter call, so the field and the RecyclerView
        // always share one instance.
        recyclerView.setAdapter(adapter = new RecyclerAdapter<User>(){
            @Override
            public final AdapterViewHolder<User> newViewHolder(View view, int viewType) {
                return new FansViewHolder(view);
            }

            @Override
            public final int getItemLayoutId(User item) {
                // Every item uses the same row layout, so newViewHolder builds a FansViewHolder
                // whatever viewType it receives.
                return R.layout.cell_user_list;
            }
        });
        adapter.listener = new RecyclerAdapter.ItemClickListener<User>() {
            @Override
            public final void onItemClick(User item, RecyclerAdapter.AdapterViewHolder holder) {
                // Only the tapped user's id is passed on; the profile screen gets nothing else
                // from this row.
                PersonalActivity.start(requireContext(), item.getId());
            }
        };
        // The EmptyView treats recyclerView as its content. placeHolderView, inherited from
        // BaseFragment, points at it so onAdapterDataChanged can cast it back to EmptyView.
        emptyView.contentViews = new View[]{recyclerView};
        placeHolderView = emptyView;
    }

    /**
     * The cast to FansPresenter works only because initPresenter returns that class.
     */
    @Override
    public final void initData() {
        ((FansPresenter) presenter).start();
    }

    @Override
    public final RecyclerAdapter<User> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public final FansContract.Presenter initPresenter() {
        return new FansPresenter(this);
    }

    /**
     * An item count above zero shows the list; otherwise the empty view is shown. For example,
     * three fans gives true, and none gives false.
     */
    @Override
    public final void onAdapterDataChanged() {
       ((EmptyView) placeHolderView).showDataOrEmpty(adapter.items.size()>0);
    }

    /**
     * A row holder whose widget fields are filled by the generated
     * FansFragment$FansViewHolder_ViewBinding.
     */
    public class FansViewHolder extends RecyclerAdapter.AdapterViewHolder<User>{
        @BindView(R.id.img_portrait)
        PortraitView portraitView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.txt_follow_status)
        TextView txtFollowStatus;
        @BindView(R.id.img_follow_status)
        ImageView imgFollowStatus;

        public FansViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onBind(User data) {
            // Glide.with(FansFragment.this) ties the portrait request to the fragment's lifecycle,
            // so loading stops when the fragment goes away.
            portraitView.loadAuthor(Glide.with(FansFragment.this),data);
            txtName.setText(data.getName3());
            txtIntro.setText(data.getIntro());

            // The signed-in user's id is compared with the row's id so your own entry can be
            // labelled separately from others.
            String myId = Account.getInstance().userId;
            String dataId = data.getId();
            long followId = data.getFollowId();
            long fansId = data.getFansId();
            // The relation code is chosen in a fixed order. 4 is the signed-in user's own row, 3
            // is both ids non-zero, 2 is only followId, 1 is only fansId, and 0 is neither. For
            // example, followId 7 and fansId 0 gives 2. The own-row check comes first, so it wins
            // even when both ids are set.
            int type = 0;
            if(dataId.equals(myId)){
                type = 4;
            }else if(followId!=0&&fansId!=0){
                type = 3;
            }else if(followId!=0){
                type = 2;
            }else if(fansId!=0){
                type = 1;
            }
            Drawable drawableAdd,drawableEach,drawableCancel,drawableFollow,new_followEd;
            // A single tint colour from colorIcon is applied to whichever icon the switch picks.
            int followAddColor = getResources().getColor(R.color.colorIcon,null);
            switch (type){
                case 1:
                    new_followEd = getResources().getDrawable(R.drawable.ic_attention_me);
                    DrawableCompat.setTint(new_followEd,followAddColor);
                    imgFollowStatus.setImageDrawable(new_followEd);
                    txtFollowStatus.setText(R.string.label_follow_me);
                    break;
                case 2:
                    drawableFollow = getResources().getDrawable(R.drawable.ic_attention);
                    DrawableCompat.setTint(drawableFollow,followAddColor);
                    imgFollowStatus.setImageDrawable(drawableFollow);
                    txtFollowStatus.setText(R.string.label_followed);
                    break;
                case 3:
                    drawableEach = getResources().getDrawable(R.drawable.ic_attention_eachother);
                    DrawableCompat.setTint(drawableEach,followAddColor);
                    imgFollowStatus.setImageDrawable(drawableEach);
                    txtFollowStatus.setText(R.string.label_follow_each);
                    break;
                // Your own row reuses the mutual-follow icon but pairs it with the label_just_me
                // text.
                case 4:
                    drawableCancel = getResources().getDrawable(R.drawable.ic_attention_eachother);
                    DrawableCompat.setTint(drawableCancel,followAddColor);
                    imgFollowStatus.setImageDrawable(drawableCancel);
                    txtFollowStatus.setText(R.string.label_just_me);
                    break;
                // Type 0, where neither id is set, shows the add icon with the label_un_follow
                // text.
                default:
                    drawableAdd = getResources().getDrawable(R.drawable.ic_attention_add);
                    DrawableCompat.setTint(drawableAdd,followAddColor);
                    imgFollowStatus.setImageDrawable(drawableAdd);
                    txtFollowStatus.setText(R.string.label_un_follow);
                    break;
            }
        }
    }

}
