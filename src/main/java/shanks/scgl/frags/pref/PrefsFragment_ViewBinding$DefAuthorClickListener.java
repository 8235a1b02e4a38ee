/*
 * Passes a debounced click on the default author row to PrefsFragment.onDefAuthorClick, so a burst
 * of taps is not each acted on by opening an input dialog.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

    public final class PrefsFragment_ViewBinding$DefAuthorClickListener extends DebouncingOnClickListener {

        public final PrefsFragment fragment;

        public PrefsFragment_ViewBinding$DefAuthorClickListener(PrefsFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View v) {
            this.fragment.onDefAuthorClick();
        }
    }
