/*
 * Binds seven MasterActivity view fields from the inflated layout and wires the portrait and
 * banner views to click listeners that call back into the activity. The constructor does every
 * lookup at once, so a layout missing any of these ids or holding a view of another type fails
 * there. unbind() reverses the work: it nulls every bound field and detaches both listeners, and
 * it may be called only once.
 */
package shanks.scgl.activities.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class MasterActivity_ViewBinding implements Unbinder {
    private MasterActivity target;
    /**
     * Held so unbind() can detach the PortraitClickListener set in the constructor.
     */
    private View viewImgPortrait;
    private View viewImgBanner;

    public MasterActivity_ViewBinding(MasterActivity masterActivity, View view) {
        this.target = masterActivity;
        masterActivity.appBarLayout = Utils.castView(Utils.findRequiredView(view, R.id.lay_appBar, "field 'appBarLayout'"), R.id.lay_appBar, "field 'appBarLayout'", AppBarLayout.class);
        masterActivity.collapsingToolbarLayout = Utils.castView(Utils.findRequiredView(view, R.id.lay_collapsingToolbar, "field 'collapsingToolbarLayout'"), R.id.lay_collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        masterActivity.tabLayout = Utils.castView(Utils.findRequiredView(view, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
        masterActivity.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
        // The portrait view is both a field and a click target, so one lookup feeds the cast, the
        // stored reference and the PortraitClickListener.
        View findRequiredView = Utils.findRequiredView(view, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
        masterActivity.imgPortrait = Utils.castView(findRequiredView, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
        viewImgPortrait = findRequiredView;
        findRequiredView.setOnClickListener(new PortraitClickListener(masterActivity));
        masterActivity.txtIntro = Utils.castView(Utils.findRequiredView(view, R.id.txt_intro, "field 'txtIntro'"), R.id.txt_intro, "field 'txtIntro'", TextView.class);
        // Same pattern as the portrait: one lookup serves the imgBanner field, the stored view and
        // the BannerClickListener.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.img_banner, "field 'imgBanner' and method 'onBannerClick'");
        masterActivity.imgBanner = Utils.castView(findRequiredView2, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        viewImgBanner = findRequiredView2;
        findRequiredView2.setOnClickListener(new BannerClickListener(masterActivity));
    }

    @Override
    public void unbind() {
        MasterActivity target = this.target;
        // A null target means unbind() already ran, so a second call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.imgPortrait = null;
        target.txtIntro = null;
        target.imgBanner = null;

        // Clearing the listeners drops the references to the activity that the views would
        // otherwise keep through them.
        viewImgPortrait.setOnClickListener(null);
        viewImgPortrait = null;
        viewImgBanner.setOnClickListener(null);
        viewImgBanner = null;
    }
}
