/*
 * Shows the signed-in user's circle screen, a collapsing header with banner, portrait and name
 * above a list of Weibo posts driven by a CirclePresenter. onViewCreated wires the header, list
 * and empty view, and loadData starts the presenter, which reports back through
 * onAdapterDataChanged and onBannerUpdated. Each AppBar offset change shrinks and fades the
 * portrait and name through applyScrollFade. Tapping the banner opens a gallery for a complete
 * account; the chosen path goes to the presenter's setBanner, as does a successful UCrop result.
 */
package shanks.scgl.frags.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yalantis.ucrop.UCrop;

import androidx.appcompat.app.AlertDialog;

import shanks.scgl.frags.assist.GalleryFragment;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.factory.presenter.personal.CircleContract;
import shanks.scgl.factory.presenter.personal.CirclePresenter;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.social.ContentScrimTarget;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.common.fit.FitLinearLayoutManager;
import shanks.scgl.common.widget.EmptyView;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.social.WeiboAdapter;

/**
 * 圈子界面
 */
public class CircleFragment extends BaseFragment<CircleContract.Presenter> implements CircleContract.View,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * These views are filled by CircleFragment_ViewBinding, so they are null until binding and
     * again after unbind.
     */
    @BindView(R.id.view_empty)  EmptyView emptyView;
    @BindView(R.id.lay_appBar) AppBarLayout appBarLayout;
    @BindView(R.id.lay_collapsingToolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.view_recycler) RecyclerView recyclerView;
    @BindView(R.id.img_banner) ImageView imgBanner;
    @BindView(R.id.img_portrait) PortraitView imgPortrait;
    @BindView(R.id.txt_user_name) TextView txtUserName;

    /**
     * Created in onViewCreated; onAdapterDataChanged and getRecyclerAdapter read it.
     */
    public WeiboAdapter adapter;

    @Override
    public final int getLayoutId(){
        return R.layout.fragment_circle;
    }

    //创建Presenter
    @Override
    public final CircleContract.Presenter createPresenter() {
        return new CirclePresenter(this);
    }

    @Override
    public final void onViewCreated(View root) {
        super.onViewCreated(root);

        //监听AppBar的偏移
        //通过监听来改变头像和用户名的大小与透明度
        appBarLayout.addOnOffsetChangedListener(this);

        // init toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> {
            requireActivity().finish();
        });

        //载入Banner
        loadBanner(Account.getInstance().getUser().getBanner());

        //设置适配器
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(new FitLinearLayoutManager());
        adapter = new WeiboAdapter(null);
        recyclerView.setAdapter(adapter);

        // recyclerView is registered as the empty view's bound view.
        emptyView.boundViews = new View[]{recyclerView};
        // onAdapterDataChanged casts placeHolder back to EmptyView, so it must hold this view.
        placeHolder = emptyView;

        // The portrait and name come from Account's current user, not from the presenter.
        imgPortrait.loadAuthor(Glide.with(this), Account.getInstance().getUser());
        txtUserName.setText(Account.getInstance().getUser().getName());

    }

    //初始化一些工作
    @Override
    public final void loadData() {
        ((CircleContract.Presenter) presenter).start();
    }

    public static final int DEFAULT_VALUE = 0;
    @OnClick(R.id.img_portrait)
    public void onPortraitClick() {
        // Opens MasterActivity for the signed-in user's id, with DEFAULT_VALUE as its first
        // argument.
        MasterActivity.start(DEFAULT_VALUE,requireContext(),Account.getInstance().userId);
    }

    @Override
    public final void onAdapterDataChanged() {
        ((EmptyView) placeHolder).showOkOrEmpty(adapter.items.size() > 0);
        //只在前两次刷新时滚动到第一项
        if (scrollCount++ < 2) {
            // scrollCount is read before it is incremented, so calls made at 0 and 1 scroll, and
            // calls from 2 onward do not.
            recyclerView.scrollToPosition(0);
        }
    }

    //加载Banner
    public final void loadBanner(final String url) {
        //没有Banner地址时使用默认图
        if (TextUtils.isEmpty(url)) {
            //获取加载对象
            RequestBuilder<Drawable> originalRequest = Glide.with(this)
                    .load(R.drawable.default_banner)
                    .centerCrop();

            // With no url only the scrim is loaded; imgBanner is not touched.
            originalRequest.into(new ContentScrimTarget(collapsingToolbarLayout));
        } else {
            //得到设置CollapsingToolbarLayout背景的加载对象
            RequestBuilder<Drawable> blurRequest = Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.default_banner)
                    .centerCrop();
            // The url is loaded twice, once into the scrim target and once into imgBanner;
            // DiskCacheStrategy.DATA keeps the fetched source data on disk so both loads can draw
            // on it.
            blurRequest.into(new ContentScrimTarget(collapsingToolbarLayout));

            //得到原图的加载对象
            RequestBuilder<Drawable> originalRequest =  Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.default_banner)
                    .centerCrop();

            //设置原图背景
            originalRequest.into(imgBanner);
        }
    }

    //获取信息返回
    @Override
    public final void onBannerUpdated(UserCard userCard) {
        // Reloads both banner targets from the updated card; an empty banner there falls back to
        // the default image.
        loadBanner(userCard.getBanner());
    }

    //根据AppBar的偏移改变某个View的大小与透明度
    public final void applyScrollFade(AppBarLayout appBarLayout, int verticalOffset, View view) {
        // scale stays 1 when the AppBar is fully expanded, at offset 0.
        float scale = 1;
        if (verticalOffset != 0) {
            //得到偏移的绝对值
            int i = Math.abs(verticalOffset);
            int bottomHeight = appBarLayout.getTotalScrollRange();

            // When the scroll range is 0, every nonzero offset lands here, so the division below
            // never gets a zero divisor.
            if (i >= bottomHeight) {
                //如果滑动的距离大于等于整个偏移，隐藏
                view.setVisibility(View.INVISIBLE);
                view.setScaleX(0);
                view.setScaleY(0);
                view.setAlpha(0);
                return;
            }

            // 否则根据比例缩小，最小到0.2
            scale = 1 - (float) i / bottomHeight * 0.8f;
        }
        // 显示
        view.setVisibility(View.VISIBLE);
        // The float cast keeps the fraction from being cut to 0 by integer division. With a range
        // of 400 and an offset of -200, scale is 1 - 0.5 * 0.8 = 0.6; near full collapse it nears
        // 0.2, and alpha always equals scale.
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(scale);
    }

    //监听AppBar距离顶部高度变化的时候回调
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The portrait and the name get the same scale and alpha for each offset.
        applyScrollFade(appBarLayout, verticalOffset, imgPortrait);
        applyScrollFade(appBarLayout, verticalOffset, txtUserName);
    }

    //点击背景
    @OnClick(R.id.img_banner)
    public void onBannerClick() {
        //首先检查是否是完善了信息
        Account account=Account.getInstance();
        // An incomplete account gets no dialog at all.
        if (!account.isComplete()) {
            return;
        }

        // 显示一个Dialog
        String[] items = getResources().getStringArray(R.array.dialog_context_circle);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppTheme_Dialog_Alert);
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                // Only the first item, index 0, has an action; picking any other item closes the
                // dialog and does nothing.
                case DEFAULT_VALUE:
                    //弹出框选择了修改背景
                    // 请求修改背景
                    GalleryFragment dialogFragment = new GalleryFragment();
                    // The picked path is passed to the presenter's setBanner.
                    dialogFragment.setSelectedListener(path -> {
                        // 进行上传
                        ((CircleContract.Presenter) presenter).setBanner(path);
                    });
                    dialogFragment.show(getParentFragmentManager(), GalleryFragment.class.getName());
                    break;
            }
        });
        builder.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A UCrop error is reported whatever the request code, because this check comes before the
        // request code is tested.
        if (resultCode == UCrop.RESULT_ERROR) {
            // 剪切错误
            Application.showToast(R.string.data_rsp_error_unknown);
            return;
        }

        // Anything other than a successful crop request is ignored.
        if (requestCode != UCrop.REQUEST_CROP || resultCode != Activity.RESULT_OK) {
            return;
        }

        // data is dereferenced here, so a successful crop result must carry an intent; a missing
        // output uri is skipped.
        Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (resultUri != null) {
            CircleContract.Presenter userPresenter = (CircleContract.Presenter) presenter;
            userPresenter.setBanner(resultUri.getPath());
        }
    }

    @Override
    public final RecyclerAdapter<Weibo> getRecyclerAdapter() {
        return adapter;
    }

    //记录自己刷新的次数
    public int scrollCount = 0;
}
