package shanks.scgl.frags.user;

import viewbinder.DebouncingClickListener;

/**
 * Passes a debounced click on the sex image to the fragment's onSexClick.
 */
public final class SexClickListener extends DebouncingClickListener {

    private final UpdateInfoFragment fragment;

    public SexClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onSexClick();
    }
}
