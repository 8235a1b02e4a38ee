package shanks.scgl.frags.anthology;

/**
 * Forwards img_cover clicks to the fragment's onCoverClick.
 */
public final class CoverClickListener extends k1.b_2 {
    public final AnthEditFragment target;

    public CoverClickListener(AnthEditFragment target) {
        this.target = target;
    }

    @Override
    public final void a() {
        target.onCoverClick();
    }
}
