/*
 * Sends a debounced click on the reset download status row to
 * PrefsFragment.onResetDownloadStatusClick, which confirms and checks the account before queuing
 * the reset task.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PrefsFragment_ViewBinding$ResetDownloadStatusClickListener extends DebouncingOnClickListener {

    public final PrefsFragment fragment;

    public PrefsFragment_ViewBinding$ResetDownloadStatusClickListener(PrefsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
         this.fragment.onResetDownloadStatusClick();
    }
}
