/*
 * Shows the member center: a collapsing header with the user's name, VIP status and daily sign-in
 * state, above three tabbed pages for points, VIP and experience. start() passes the page to open
 * as SHOW_TYPE, parseIntent stores it, and initContent builds the pager, calls init() to fill the
 * header, then jumps to that page. Tapping sign asks the presenter to sign, and the onSigned
 * callback refreshes the points page and the sign label. onOffsetChanged ties the custom title's
 * size and opacity to how far the app bar has collapsed.
 */
package shanks.scgl.activities.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import shanks.scgl.utils.DateTimeUtil;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.factory.presenter.BaseContract;

import shanks.scgl.R;
import shanks.scgl.activities.MessageActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.member.ExpFragment;
import shanks.scgl.frags.member.PointFragment;
import shanks.scgl.frags.member.VipFragment;

import shanks.scgl.factory.presenter.personal.MemCenterContract;
import shanks.scgl.factory.presenter.personal.MemCenterPresenter;

public class MemCenterActivity extends BaseActivity<MemCenterContract.Presenter> implements MemCenterContract.View, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.lay_appBar)
    AppBarLayout appBarLayout;

    @BindView(R.id.lay_collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.img_vip)
    ImageView imgVIP;
    /**
     * Set by MemPagerAdapter when it builds its pages, and reset in instantiateItem to the
     * instance the pager actually shows.
     */
    public PointFragment pointFragment;
    /**
     * Page index to open first: 0 points, 1 VIP, 2 experience, following the adapter's order.
     */
    public int showType;

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.txt_custom_title)
    TextView txtCustomTitle;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_sign)
    TextView txtSign;

    @BindView(R.id.txt_vip_desc)
    TextView txtVipDesc;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public final void initContent() {
        super.initContent();
        // An empty toolbar title leaves txtCustomTitle, animated in onOffsetChanged, as the only
        // visible title.
        this.toolbar.setTitle("");
        RequestManager requestManager = Glide.with(this);
        Toolbar toolbar = this.toolbar;
        requestManager.getClass();
        // Cancels any Glide request still tied to the toolbar before the banner load starts.
        requestManager.clear(toolbar);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(R.drawable.vip_banner).centerCrop();
        // The centre-cropped vip_banner becomes the collapsed toolbar's content scrim once it has
        // loaded.
        requestBuilder.into(new ContentScrimTarget(this.collapsingToolbarLayout));
        // Linking the tabs before the adapter is set works because TabLayout listens for the
        // pager's adapter change and then builds its tabs from getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The adapter creates pointFragment, so onSigned does not reach it until this line has
        // run.
        this.viewPager.setAdapter(new MemPagerAdapter(getSupportFragmentManager()));
        this.appBarLayout.addOnOffsetChangedListener(this);
        init();
        ViewPager viewPager = this.viewPager;
        // false skips the scroll animation; ViewPager clamps an out-of-range showType to the first
        // or last page.
        viewPager.setCurrentItem(this.showType, false);
    }

    /**
     * Fills the header from the Account singleton; it only sets text and tint, so calling it again
     * refreshes the same views.
     */
    public final void init() {
        this.txtName.setText(Account.getInstance().getUser().getName());
        // isComplete picks the VIP branch: the label_vip_date format receives the formatted VIP
        // time, or an empty string when no time is stored.
        if (Account.getInstance().isComplete()) {
            Date date = Account.getInstance().getUser().getVipTime();
            String vipDate;
            if (date == null) {
                vipDate = "";
            } else {
                vipDate = DateTimeUtil.getDate(date);
            }
            this.txtVipDesc.setText(String.format(getString(R.string.label_vip_date), vipDate));
            // Colour 0 is fully transparent, so this filter leaves the icon's own colours, while
            // the other branch tints it textSecond.
            this.imgVIP.setColorFilter(0);
        } else {
            this.txtVipDesc.setText(R.string.label_normal_member);
            this.imgVIP.setColorFilter(getResources().getColor(R.color.textSecond, null));
        }
        // The same sign-label choice is repeated in onSigned after a sign-in.
        if (Account.getInstance().isSignedToday()) {
            this.txtSign.setText(R.string.label_signed);
        } else {
            this.txtSign.setText(R.string.label_sign);
        }
    }

    @OnClick(R.id.txt_consult)
    public void onConsultClick() {
        MessageActivity.startDefault(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_person) {
            // Opens the profile of the logged-in account, using Account.getInstance().userId.
            PersonalActivity.start(this, Account.getInstance().userId);
            return false;
        }
        return false;
    }

    @OnClick(R.id.txt_sign)
    public void onSignClick() {
        this.presenter.sign();
    }

    @Override
    public final boolean parseIntent(Bundle bundle) {
        // A missing extra yields 0, the points page.
        this.showType = bundle.getInt("SHOW_TYPE", 0);
        return true;
    }

    @Override
    public final MemCenterContract.Presenter createPresenter() {
        return new MemCenterPresenter(this);
    }

    // Fades and scales the collapsed title in as the app bar collapses
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the bar is fully expanded, so the title is hidden (4 is View.INVISIBLE)
        // and shrunk to nothing.
        if (verticalOffset == 0) {
            this.txtCustomTitle.setVisibility(4);
            this.txtCustomTitle.setScaleX(0.0f);
            this.txtCustomTitle.setScaleY(0.0f);
            this.txtCustomTitle.setAlpha(0.0f);
            return;
        }
        // Offsets grow negative as the bar collapses. Example: range 300 and offset -150 give abs
        // 150 and scale 0.5 for both size and opacity. Since abs is above 0 here, this branch is
        // reached only when the range is larger than 0, so the division never divides by zero.
        int abs = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (abs < totalScrollRange) {
            float scale = (float) abs / totalScrollRange;
            this.txtCustomTitle.setVisibility(0);
            this.txtCustomTitle.setScaleX(scale);
            this.txtCustomTitle.setScaleY(scale);
            this.txtCustomTitle.setAlpha(scale);
            return;
        }
        // At or past the full scroll range, the title is shown at full size and opacity.
        this.txtCustomTitle.setVisibility(0);
        this.txtCustomTitle.setScaleX(1.0f);
        this.txtCustomTitle.setScaleY(1.0f);
        this.txtCustomTitle.setAlpha(1.0f);
    }

    @Override
    public final void onSigned() {
        // Skipped when the pager has not created the points page yet; the sign label is updated
        // either way.
        PointFragment pointFragment = this.pointFragment;
        if (pointFragment != null) {
            pointFragment.refreshPointInfo();
        }
        if (Account.getInstance().isSignedToday()) {
            this.txtSign.setText(R.string.label_signed);
        } else {
            this.txtSign.setText(R.string.label_sign);
        }
    }

    /**
     * Pass 0, 1 or 2 to open the points, VIP or experience page.
     */
    public static void start(Context context, int showType) {
        Intent intent = new Intent(context, MemCenterActivity.class);
        intent.putExtra("SHOW_TYPE", showType);
        context.startActivity(intent);
    }

    /**
     * titles and fragments are parallel lists. getCount() takes its count from titles, so getItem() throws
     * IndexOutOfBoundsException if fragments ever holds fewer entries.
     */
    public final class MemPagerAdapter extends FragmentPagerAdapter {
        public ArrayList fragments;
        public ArrayList titles;

        public MemPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            ArrayList arrayList = new ArrayList();
            this.titles = arrayList;
            arrayList.add(MemCenterActivity.this.getString(R.string.label_point));
            this.titles.add(MemCenterActivity.this.getString(R.string.label_vip_short));
            this.titles.add(MemCenterActivity.this.getString(R.string.label_exp));
            this.fragments = new ArrayList();
            // Also hands the new PointFragment to the activity, so onSigned can refresh it.
            MemCenterActivity.this.pointFragment = new PointFragment();
            this.fragments.add(MemCenterActivity.this.pointFragment);
            this.fragments.add(new VipFragment());
            this.fragments.add(new ExpFragment());
        }

        @Override
        public final int getCount() {
            return this.titles.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) this.titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment that the FragmentManager already holds for
            // this position, for example after the activity is recreated, instead of calling
            // getItem. Re-reading page 0 here keeps pointFragment on the instance that is actually
            // on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                MemCenterActivity.this.pointFragment = (PointFragment) item;
            }
            return item;
        }
    }
}
