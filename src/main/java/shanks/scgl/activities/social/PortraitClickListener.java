/*
 * Forwards a debounced click to MasterActivity.onPortraitClick; MasterActivity_ViewBinding
 * attaches it to the img_portrait view and removes it on unbind.
 */
package shanks.scgl.activities.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PortraitClickListener extends DebouncingOnClickListener {
    public final MasterActivity activity;

    public PortraitClickListener(MasterActivity masterActivity) {
        this.activity = masterActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onPortraitClick();
    }
}
