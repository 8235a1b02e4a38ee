package shanks.scgl.frags.message;

/**
 * Set on the portrait view. Every click forwards to onRePushClick.
 */
public final class RePushClickListener extends k1.b_2 {
    public final ChatFragment.BaseHolder holder;

    public RePushClickListener(ChatFragment.BaseHolder baseHolder) {
        this.holder = baseHolder;
    }

    @Override
    public final void a() {
        this.holder.onRePushClick();
    }
}
