/*
 * Routes a debounced click on the server hash row to PrefsFragment.onClearServerHashClick; it
 * holds the fragment reference until unbind removes this listener from the view.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PrefsFragment_ViewBinding$ClearServerHashClickListener extends DebouncingOnClickListener {

    public final PrefsFragment fragment;

    public PrefsFragment_ViewBinding$ClearServerHashClickListener(PrefsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
         this.fragment.onClearServerHashClick();
    }
}
