/*
 * Debounced click listener that forwards each accepted click on a picture cell to
 * PicHolder.onImgClicked.
 */
package shanks.scgl.frags.message;

public final class ImageClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ChatFragment.PicHolder holder;

    public ImageClickListener(ChatFragment.PicHolder picHolder) {
        this.holder = picHolder;
    }

    @Override
    public final void doClick(android.view.View v) {
        this.holder.onImgClicked();
    }
}
