/*
 * Debounced click listener that forwards accepted portrait clicks to BaseHolder.onRePushClick,
 * which decides whether to resend.
 */
package shanks.scgl.frags.message;

public final class RePushClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ChatFragment.BaseHolder holder;

    public RePushClickListener(ChatFragment.BaseHolder baseHolder) {
        this.holder = baseHolder;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.holder.onRePushClick();
    }
}
