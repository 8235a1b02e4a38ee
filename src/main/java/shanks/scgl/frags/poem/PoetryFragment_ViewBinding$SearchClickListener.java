/*
 * Forwards a debounced click on the search view to PoetryFragment.onSearchClick, holding the
 * fragment strongly until the binding removes this listener on unbind.
 */
package shanks.scgl.frags.poem;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PoetryFragment_ViewBinding$SearchClickListener extends DebouncingOnClickListener {

    public final PoetryFragment fragment;

    public PoetryFragment_ViewBinding$SearchClickListener(PoetryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
         this.fragment.onSearchClick();
    }
}
