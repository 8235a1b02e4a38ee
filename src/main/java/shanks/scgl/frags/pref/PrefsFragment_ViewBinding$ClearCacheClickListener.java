/*
 * Routes a debounced click on the clear-cache row to PrefsFragment.onClearCacheClick, which asks
 * for confirmation before deleting anything; the base class filters rapid repeat taps.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PrefsFragment_ViewBinding$ClearCacheClickListener extends DebouncingOnClickListener {

    public final PrefsFragment fragment;

    public PrefsFragment_ViewBinding$ClearCacheClickListener(PrefsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
         this.fragment.onClearCacheClick();
    }
}
