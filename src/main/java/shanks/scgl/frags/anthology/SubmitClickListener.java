/*
 * Forwards a tap on the submit button to AnthEditFragment.onSubmitClick; the debouncing base class
 * drops taps that follow too closely.
 */
package shanks.scgl.frags.anthology;

public final class SubmitClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final AnthEditFragment target;

    public SubmitClickListener(AnthEditFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(android.view.View v) {
        target.onSubmitClick();
    }
}
