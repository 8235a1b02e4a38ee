/*
 * Shows a profile page for the USER_ID passed through start(): a collapsing header with banner,
 * portrait and intro above PostFragment, AnthRepoFragment and VisitorFragment tabs. Header content
 * comes from the locally cached User. onBannerUpdated, part of MasterContract.View, reloads the
 * banner from a UserCard. As the app bar scrolls, onOffsetChanged shrinks and fades the portrait
 * and intro and slides the tab strip left. On the viewer's own profile it adds menu_master and
 * lets a toolbar tap open a gallery picker. onActivityResult then passes the returned image path
 * to the presenter.
 */
package shanks.scgl.activities.social;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.factory.presenter.personal.MasterContract;
import shanks.scgl.factory.presenter.personal.MasterPresenter;

import shanks.scgl.frags.assist.GalleryFragment;

import shanks.scgl.factory.data.helper.UserHelper;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.activities.ImageViewActivity;
import shanks.scgl.activities.SearchActivity;
import shanks.scgl.common.widget.PortraitView;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.anthology.AnthEditFragment;
import shanks.scgl.frags.master.AnthRepoFragment;
import shanks.scgl.frags.master.PostFragment;
import shanks.scgl.frags.master.VisitorFragment;

public class MasterActivity extends BaseActivity<MasterContract.Presenter> implements
        MasterContract.View,
        AppBarLayout.OnOffsetChangedListener
{
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.im_wall)
    ImageView imgBanner;

    @BindView(R.id.im_port)
    PortraitView imgPortrait;

    @BindView(R.id.txt_intro)
    TextView txtIntro;

    @Override
    public final MasterContract.Presenter createPresenter() {
        return new MasterPresenter(this);
    }

    public String userId;
    public User user;
    /**
     * This is the index of the tab opened first, following the adapter's order, so 0, 1 and 2 pick
     * the post, anthology and visitor tabs. SHOW_TYPE defaults to 0.
     */
    public int showType;
    public static final int defaultShowType = 0;
    /**
     * This is half of 116dp in pixels, set in setupViews. The tab strip slides left by up to this
     * much as the app bar collapses.
     */
    public float maxTabShift; // 最大偏移量
    @Override
    public final boolean initArgs(Bundle bundle) {
        userId = bundle.getString("USER_ID");
        showType = bundle.getInt("SHOW_TYPE", 0);
        // Only a non-empty USER_ID is accepted. The userId.equals calls in onCreateOptionsMenu and
        // onBannerClick need it to be non-null.
        return !TextUtils.isEmpty(userId);
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        RequestManager requestManager = Glide.with(this);
        // Glide's clear on the toolbar cancels any load still aimed at that view before new banner
        // loads start.
        requestManager.clear(toolbar);
        appBarLayout.addOnOffsetChangedListener(this);
        // For example, at a density of 3.0, 116dp is 348px, so maxTabShift is 174px.
        maxTabShift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 116f, getResources().getDisplayMetrics())/2;

        tabLayout.setupWithViewPager(viewPager);
        // The adapter must be in place before setCurrentItem below, or there is no page for
        // showType to select. ViewPager clamps a value above 2 to the last tab.
        viewPager.setAdapter(new MasterPagerAdapter(getSupportFragmentManager()));
        // 展示界面确定
        viewPager.setCurrentItem(showType,true);
        // banner
        User user = UserHelper.findFromLocal(userId);
        // The local copy is kept in the field for onPortraitClick. When the user is not cached
        // locally, the title, portrait, intro and banner keep their layout defaults.
        this.user = user;
        if (user != null) {
            setTitle(user.getName3());
            imgPortrait.loadAuthor(Glide.with(this), user);
            txtIntro.setText(user.getIntro());
        }
        if (this.user != null) loadBanner(this.user.getBanner());
    }

    @Override
    public final void onBannerUpdated(UserCard card) {
        // Reloads the banner from the card's banner string, through the same path as the initial
        // load.
        loadBanner(card.getBanner());
    }

    // 加载banner
    public final void loadBanner(String uri) {
        if (TextUtils.isEmpty(uri)) {
            RequestBuilder<Drawable> showBanner = Glide.with(this)
                    .load(R.drawable.default_banner)
                    .centerCrop();
            showBanner.into(new ContentScrimTarget(collapsingToolbarLayout));
        } else {
            RequestBuilder<Drawable> changeBanner = Glide.with(this).load(uri);
            // DATA caches the fetched source bytes on disk, so later loads of the same uri can be
            // served from disk.
            DiskCacheStrategy diskStrategy = DiskCacheStrategy.DATA;
            RequestBuilder<Drawable> setBanner = changeBanner.diskCacheStrategy(diskStrategy)
                    .placeholder(R.drawable.default_banner)
                    .centerCrop();
            setBanner.into(new ContentScrimTarget(collapsingToolbarLayout));
            Glide.with(this).load(uri)
                    .diskCacheStrategy(diskStrategy)
                    .placeholder(R.drawable.default_banner)
                    .centerCrop()
                    .into(imgBanner);
        }
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The portrait and intro shrink and fade with the collapse, while the tab strip slides
        // left.
        applyOffsetAnimation(appBarLayout, verticalOffset, imgPortrait);
        applyOffsetAnimation(appBarLayout, verticalOffset, txtIntro);
        float translationX;
        if (verticalOffset == 0) {
            translationX = 0;
        } else {
            int abs = Math.abs(verticalOffset);
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // For example, with maxTabShift 174px, a range of 300 and an offset of -150,
            // translationX is -174 × 150/300 = -87. From offset -300 onward it stays at -174.
            translationX = abs >= totalScrollRange ? -maxTabShift : -maxTabShift*((float)abs/totalScrollRange);
        }
        tabLayout.setTranslationX(translationX);
    }

    // 头像和介绍的收缩效果
    public final void applyOffsetAnimation(AppBarLayout layout, int verticalOffset, View view) {
        float shiftRate = 0.8f; // 收缩系数
        float scale;
        if (verticalOffset == 0) {
            scale = 1.0f;
        } else {
            int abs = Math.abs(verticalOffset);
            int totalScrollRange = layout.getTotalScrollRange();
            // At full collapse the view is hidden and zeroed outright, so it never rests at the
            // 0.2 floor the formula would give.
            if (abs >= totalScrollRange) {
                view.setVisibility(View.INVISIBLE);
                view.setScaleX(0);
                view.setScaleY(0);
                view.setAlpha(0);
                return;
            }
            // For example, an offset of -150 in a 300 range gives 1 - 0.5 × 0.8 = 0.6 for scale
            // and alpha. Near full collapse the value approaches 0.2.
            scale = 1.0f-((float)abs/totalScrollRange)*shiftRate;
        }
        // Any partial or zero offset makes the view visible again, undoing the hide done at full
        // collapse.
        view.setVisibility(View.VISIBLE);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(scale);
    }

    /**
     * Builds the three tabs for userId. The position order here is what SHOW_TYPE indexes.
     */
    public final class MasterPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;
        public MasterPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            titles.add(getString(R.string.label_weibo));
            titles.add(getString(R.string.label_anthology));
            titles.add(getString(R.string.label_visitor));

            fragments = new ArrayList<>();
            // The same bundle0 object is set as arguments on both PostFragment and
            // AnthRepoFragment, carrying USER_ID and ANTH_TYPE 0.
            Bundle bundle0 = new Bundle();
            bundle0.putString("USER_ID",userId);
            bundle0.putInt("ANTH_TYPE",0);
            Fragment weiboFragment = new PostFragment();
            weiboFragment.setArguments(bundle0);
            fragments.add(weiboFragment);
            Fragment anthFragment = new AnthRepoFragment();
            anthFragment.setArguments(bundle0);
            fragments.add(anthFragment);
            Fragment visitorFragment = new VisitorFragment();
            Bundle visitorBundle = new Bundle();
            visitorBundle.putString("USER_ID", userId);
            // Here IS_VISITED is true, whereas FootPrintActivity passes false to its own
            // VisitorFragment.
            visitorBundle.putBoolean("IS_VISITED", true);
            visitorFragment.setArguments(visitorBundle);
            fragments.add(visitorFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_master is inflated only when the shown userId equals the signed-in account's id.
        if (userId.equals(Account.getInstance().userId)) {
            getMenuInflater().inflate(R.menu.menu_master,menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new_anthology) {
            AnthEditFragment fragment = new AnthEditFragment();
            fragment.anthology = null;
            // anthType 0 matches the ANTH_TYPE this page gives its anthology tab, where
            // KeepsActivity uses 1.
            fragment.anthType = 0;
            fragment.resultCallback = null;
            fragment.show(getSupportFragmentManager(), AnthEditFragment.class.getName());
            return true;
        }
        if (item.getItemId() == R.id.action_search) {
            // Opens SearchActivity with 5 as its integer argument, where BosomActivity passes 1.
            SearchActivity.start(this, 5);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static void start(int showType, Context context, String id) {
        Intent intent = new Intent(context,MasterActivity.class);
        intent.putExtra("USER_ID",id);
        intent.putExtra("SHOW_TYPE",showType);
        context.startActivity(intent);
    }

    @OnClick(R.id.im_port)
    public void onPortraitClick() {
        if (user != null) {
            // Does nothing unless setupViews found the user in the local cache.
            ImageViewActivity.start(this,user.getPortrait());
        }
    }

    @OnClick(R.id.toolbar)
    public void onBannerClick() {
        // Nothing happens unless the account is complete and the profile is the account's own.
        if(!Account.getInstance().isComplete()) return;

        if (userId.equals(Account.getInstance().userId)) {
            final String[] items = getResources().getStringArray(R.array.dialog_context_circle);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the first dialog entry acts. It opens GalleryFragment, whose selection
                    // goes to a BannerPickListener holding this activity.
                    if (which == 0) {
                        GalleryFragment pickerDialog = new GalleryFragment();
                        pickerDialog.setSelectedListener(new BannerPickListener(MasterActivity.this));
                        pickerDialog.show(getSupportFragmentManager(), GalleryFragment.class.getName());
                    }
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK results for request 69 go first to an attached AnthEditFragment. With none attached,
        // the result is taken as a banner image, and the path of its output URI is sent to
        // MasterPresenter.setBanner.
        if (resultCode == RESULT_OK && requestCode == 69) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(AnthEditFragment.class.getName());
            if (f!=null) {
                f.onActivityResult(requestCode,resultCode,data);
            } else {
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    final Uri finalUrl = resultUri;
                    final String path = finalUrl.getPath();
                    ((MasterPresenter) presenter).setBanner(path);
                }
            }
        } else if (resultCode == 96) {
            // Result code 96 shows the generic unknown-error toast, whatever the request code.
            Application.showToast(R.string.data_rsp_error_unknown);
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.activity_master;
    }
}
