/*
 * Passes a debounced click on the default folder row to PrefsFragment.onDefFolderClick, which
 * opens the text input dialog for that setting.
 */
package shanks.scgl.frags.pref;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

public final class PrefsFragment_ViewBinding$DefFolderClickListener extends DebouncingOnClickListener {

    public final PrefsFragment fragment;

    public PrefsFragment_ViewBinding$DefFolderClickListener(PrefsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
         this.fragment.onDefFolderClick();
    }
}
