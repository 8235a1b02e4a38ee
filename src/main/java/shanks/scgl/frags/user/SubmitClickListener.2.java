package shanks.scgl.frags.user;

import viewbinder.DebouncingClickListener;

/**
 * Passes a debounced click on submit to the fragment's onSubmitClick.
 */
public final class SubmitClickListener extends DebouncingClickListener {

    private final UpdateInfoFragment fragment;

    public SubmitClickListener(UpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        fragment.onSubmitClick();
    }
}
