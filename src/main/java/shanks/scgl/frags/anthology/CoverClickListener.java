/*
 * Forwards a tap on the cover image to AnthEditFragment.onCoverClick; the debouncing base class
 * drops taps that follow too closely.
 */
package shanks.scgl.frags.anthology;

public final class CoverClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final AnthEditFragment target;

    public CoverClickListener(AnthEditFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(android.view.View v) {
        target.onCoverClick();
    }
}
