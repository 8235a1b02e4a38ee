package shanks.scgl.frags.anthology;

/**
 * Forwards btn_ok clicks to the fragment's onSubmitClick.
 */
public final class SubmitClickListener extends k1.b_2 {
    public final AnthEditFragment target;

    public SubmitClickListener(AnthEditFragment target) {
        this.target = target;
    }

    @Override
    public final void a() {
        target.onSubmitClick();
    }
}
