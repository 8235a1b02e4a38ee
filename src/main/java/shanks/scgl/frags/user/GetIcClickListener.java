/*
 * Forwards a debounced press of the get button from the binding to BindFragment.onGetIcClick.
 */
package shanks.scgl.frags.user;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class GetIcClickListener extends DebouncingOnClickListener {
    public final BindFragment target;

    public GetIcClickListener(BindFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View v) {
        target.onGetIcClick();
    }
}
