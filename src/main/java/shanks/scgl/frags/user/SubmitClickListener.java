package shanks.scgl.frags.user;

import h1.DebouncingOnClickListener;

/**
 * Forwards clicks on the submit button to BindFragment.onSubmitClick.
 */
public final class SubmitClickListener extends DebouncingOnClickListener {
    public final BindFragment target;

    public SubmitClickListener(BindFragment target) {
        this.target = target;
    }

    @Override
    public final void a() {
        target.onSubmitClick();
    }
}
