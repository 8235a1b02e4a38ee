package shanks.scgl.frags.user;

import viewbinder.DebouncingClickListener;

/**
 * Passes a debounced click on the birthday row to onBirthdayClick.
 */
public final class BirthdayClickListener extends DebouncingClickListener {

    private final UpdateInfoFragment fragment;

    public BirthdayClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onBirthdayClick();
    }
}
