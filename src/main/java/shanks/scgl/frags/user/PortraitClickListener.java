package shanks.scgl.frags.user;

import viewbinder.DebouncingClickListener;

/**
 * Passes a debounced click on the portrait to the fragment's onPortraitClick.
 */
public final class PortraitClickListener extends DebouncingClickListener {

    private final UpdateInfoFragment fragment;

    public PortraitClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onPortraitClick();
    }
}
