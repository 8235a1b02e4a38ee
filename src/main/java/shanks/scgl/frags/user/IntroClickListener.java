package shanks.scgl.frags.user;

import viewbinder.DebouncingClickListener;

/**
 * Passes a debounced click on the intro row to onIntroClick.
 */
public final class IntroClickListener extends DebouncingClickListener {

    private final UpdateInfoFragment fragment;

    public IntroClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onIntroClick();
    }
}
