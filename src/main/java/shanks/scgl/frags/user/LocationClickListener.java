package shanks.scgl.frags.user;

import viewbinder.DebouncingClickListener;

/**
 * Passes a debounced click on the location row to onLocationClick.
 */
public final class LocationClickListener extends DebouncingClickListener {

    private final UpdateInfoFragment fragment;

    public LocationClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onLocationClick();
    }
}
