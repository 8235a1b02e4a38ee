/*
 * Sends a debounced click on the push status row to PrefsFragment.onPushStatusClick, which toggles
 * the flag and asks for confirmation only when switching it off.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PrefsFragment_ViewBinding$PushStatusClickListener extends DebouncingOnClickListener {

    public final PrefsFragment fragment;

    public PrefsFragment_ViewBinding$PushStatusClickListener(PrefsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
         this.fragment.onPushStatusClick();
    }
}
