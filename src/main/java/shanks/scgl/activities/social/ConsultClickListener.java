/*
 * Forwards a debounced click to MemCenterActivity.onConsultClick, which opens MessageActivity;
 * MemCenterActivity_ViewBinding attaches it to the txt_consult view.
 */
package shanks.scgl.activities.social;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class ConsultClickListener extends DebouncingOnClickListener {
    public final MemCenterActivity activity;

    public ConsultClickListener(MemCenterActivity memCenterActivity) {
        this.activity = memCenterActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onConsultClick();
    }
}
