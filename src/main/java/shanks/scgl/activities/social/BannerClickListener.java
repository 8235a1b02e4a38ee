/*
 * Forwards a debounced click to MasterActivity's onBannerClick; MasterActivity_ViewBinding
 * attaches it to the img_banner view and removes it on unbind.
 */
package shanks.scgl.activities.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class BannerClickListener extends DebouncingOnClickListener {
    public final MasterActivity activity;

    public BannerClickListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onBannerClick();
    }
}
