/*
 * Sends a debounced click on the dictionary service row to PrefsFragment.onDicServiceClick, which
 * shows the single-choice dialog of the two services.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PrefsFragment_ViewBinding$DicServiceClickListener extends DebouncingOnClickListener {

    public final PrefsFragment fragment;

    public PrefsFragment_ViewBinding$DicServiceClickListener(PrefsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
         this.fragment.onDicServiceClick();
    }
}
