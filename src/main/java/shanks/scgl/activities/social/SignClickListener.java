/*
 * Forwards a debounced click to MemCenterActivity.onSignClick, which asks the presenter to sign;
 * MemCenterActivity_ViewBinding attaches it to txt_sign.
 */
package shanks.scgl.activities.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class SignClickListener extends DebouncingOnClickListener {
    public final MemCenterActivity activity;

    public SignClickListener(MemCenterActivity memCenterActivity) {
        this.activity = memCenterActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onSignClick();
    }
}
