package shanks.scgl.frags.user;

import viewbinder.DebouncingClickListener;

/**
 * Passes a debounced click on the name row to onNameClick.
 */
public final class NameClickListener extends DebouncingClickListener {

    private final UpdateInfoFragment fragment;

    public NameClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onNameClick();
    }
}
