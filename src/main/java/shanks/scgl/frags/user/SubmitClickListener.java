/*
 * Forwards a debounced press of the submit button from the binding to BindFragment.onSubmitClick.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener {
    public final BindFragment target;

    public SubmitClickListener(BindFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View v) {
        target.onSubmitClick();
    }
}
