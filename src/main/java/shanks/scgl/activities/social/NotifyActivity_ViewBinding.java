/*
 * Binds NotifyActivity's tab and pager fields from the inflated layout; unbind() clears them again
 * and throws if it is called twice.
 */
package shanks.scgl.activities.social;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import shanks.scgl.R;

public class NotifyActivity_ViewBinding implements Unbinder {
    private NotifyActivity target;

    /**
     * Both lookups fail at once if the layout lacks the tab or pager id.
     */
    public NotifyActivity_ViewBinding(NotifyActivity notifyActivity, View view) {
        this.target = notifyActivity;
        notifyActivity.tabLayout = Utils.castView(Utils.findRequiredView(view, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'", TabLayout.class);
        notifyActivity.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NotifyActivity target = this.target;
        // A null target means unbind() already ran; clearing target before the fields makes a
        // repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
