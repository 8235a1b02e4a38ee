/*
 * Forwards a click on the about screen's user-rights row to AboutActivity.onUserRightsClick; the
 * debouncing base class drops clicks that arrive too close together.
 */
package shanks.scgl.activities;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class UserRightsClickListener extends DebouncingOnClickListener {

    public final AboutActivity activity;

    public UserRightsClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onUserRightsClick();
    }
}
