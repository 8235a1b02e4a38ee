/*
 * Binds nine MemCenterActivity view fields from the inflated layout and attaches debounced click
 * listeners to the sign and consult views. Every lookup happens in the constructor, so the layout
 * must contain each id used here. unbind() nulls the nine fields, detaches both listeners and
 * throws if it is called a second time.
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

public class MemCenterActivity_ViewBinding implements Unbinder {
    private MemCenterActivity target;
    /**
     * Held so unbind() can detach the SignClickListener attached in the constructor.
     */
    private View viewTxtSign;
    /**
     * The consult view has no activity field, only a click method, so this reference is the only
     * handle unbind() has on it.
     */
    private View viewTxtConsult;

    public MemCenterActivity_ViewBinding(MemCenterActivity memCenterActivity, View view) {
        this.target = memCenterActivity;
        memCenterActivity.collapsingToolbarLayout = Utils.castView(Utils.findRequiredView(view, R.id.lay_collapsingToolbar, "field 'collapsingToolbarLayout'"), R.id.lay_collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        memCenterActivity.appBarLayout = Utils.castView(Utils.findRequiredView(view, R.id.lay_appBar, "field 'appBarLayout'"), R.id.lay_appBar, "field 'appBarLayout'", AppBarLayout.class);
        memCenterActivity.tabLayout = Utils.castView(Utils.findRequiredView(view, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
        memCenterActivity.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
        memCenterActivity.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txt_name, "field 'txtName'"), R.id.txt_name, "field 'txtName'", TextView.class);
        memCenterActivity.txtVipDesc = Utils.castView(Utils.findRequiredView(view, R.id.txt_vip_desc, "field 'txtVipDesc'"), R.id.txt_vip_desc, "field 'txtVipDesc'", TextView.class);
        memCenterActivity.txtCustomTitle = Utils.castView(Utils.findRequiredView(view, R.id.txt_custom_title, "field 'txtCustomTitle'"), R.id.txt_custom_title, "field 'txtCustomTitle'", TextView.class);
        // txt_sign is both a field and a click target; one lookup serves the cast, the stored view
        // and the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.txt_sign, "field 'txtSign' and method 'onSignClick'");
        memCenterActivity.txtSign = Utils.castView(findRequiredView, R.id.txt_sign, "field 'txtSign'", TextView.class);
        viewTxtSign = findRequiredView;
        findRequiredView.setOnClickListener(new SignClickListener(memCenterActivity));
        memCenterActivity.imgVIP = Utils.castView(Utils.findRequiredView(view, R.id.img_vip, "field 'imgVIP'"), R.id.img_vip, "field 'imgVIP'", ImageView.class);
        // Looked up only to attach ConsultClickListener, which routes taps to onConsultClick.
        viewTxtConsult = Utils.findRequiredView(view, R.id.txt_consult, "method 'onConsultClick'");
        viewTxtConsult.setOnClickListener(new ConsultClickListener(memCenterActivity));
    }

    @Override
    public void unbind() {
        MemCenterActivity target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later call fail at the check above.
        this.target = null;

        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.txtName = null;
        target.txtVipDesc = null;
        target.txtCustomTitle = null;
        target.txtSign = null;
        target.imgVIP = null;

        // Detaching the listeners drops the references to the activity that the views hold through
        // them.
        viewTxtSign.setOnClickListener(null);
        viewTxtSign = null;
        viewTxtConsult.setOnClickListener(null);
        viewTxtConsult = null;
    }
}
