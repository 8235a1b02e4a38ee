/*
 * Passes a debounced click on the default period row to PrefsFragment.onDefPeriodClick, keeping a
 * strong fragment reference until the binding detaches it on unbind.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

    public final class PrefsFragment_ViewBinding$DefPeriodClickListener extends DebouncingOnClickListener {

        public final PrefsFragment fragment;

        public PrefsFragment_ViewBinding$DefPeriodClickListener(PrefsFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View v) {
            this.fragment.onDefPeriodClick();
        }
    }
