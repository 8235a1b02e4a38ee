/*
 * Forwards a click on the about screen's privacy row to AboutActivity.onPrivacyClick; the
 * debouncing base class drops clicks that arrive too close together.
 */
package shanks.scgl.activities;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PrivacyClickListener extends DebouncingOnClickListener {

    public final AboutActivity activity;

    public PrivacyClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onPrivacyClick();
    }
}
