/*
 * Forwards a click on the about screen's help row to AboutActivity.onHelpClick; the debouncing
 * base class drops clicks that arrive too close together.
 */
package shanks.scgl.activities;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class HelpClickListener extends DebouncingOnClickListener {

    public final AboutActivity activity;

    public HelpClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onHelpClick();
    }
}
