package shanks.scgl.frags.pref;

import android.view.View;

/**
 * Toolbar back arrow of PrefsFragment: closes the host screen.
 */
public final class BackNavigationListener implements View.OnClickListener {

    public final PrefsFragment fragment;

    public BackNavigationListener(PrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
