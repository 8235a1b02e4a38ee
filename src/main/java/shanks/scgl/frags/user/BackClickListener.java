package shanks.scgl.frags.user;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The toolbar's back arrow on the user screens: goes back as the back key does.
 */
public final class BackClickListener extends DebouncingOnClickListener {
    private final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
