/*
 * Forwards a click on the submit button, where the view binding attaches it, into the fragment's
 * onSubmitClick after the base class's click debouncing.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class UpdateInfoSubmitClickListener extends DebouncingOnClickListener {

    private final UpdateInfoFragment fragment;

    public UpdateInfoSubmitClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onSubmitClick();
    }
}
