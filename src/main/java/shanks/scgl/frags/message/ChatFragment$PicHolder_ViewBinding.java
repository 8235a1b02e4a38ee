/*
 * Binds PicHolder's image view over the base bindings and attaches a debounced listener that opens
 * the full image. unbind detaches that listener, clears the field and then delegates to the base.
 */
package shanks.scgl.frags.message;

import android.view.View;
import android.widget.ImageView;

import shanks.scgl.R;

public class ChatFragment$PicHolder_ViewBinding extends ChatFragment$BaseHolder_ViewBinding {
    private ChatFragment.PicHolder target;
    /**
     * Held so that unbind can clear the listener on the same view it was set on.
     */
    private View viewImgImage;

    public ChatFragment$PicHolder_ViewBinding(final ChatFragment.PicHolder picHolder, View view) {
        super(picHolder, view);
        this.target = picHolder;
        View image = butterknife.internal.Utils.findRequiredView(view, R.id.img_image, "field 'imgView' and method 'onImgClicked'");
        picHolder.imgView = butterknife.internal.Utils.castView(image, R.id.img_image, "field 'imgView'", ImageView.class);
        viewImgImage = image;
        image.setOnClickListener(new ImageClickListener(picHolder));
    }

    @Override
    public void unbind() {
        ChatFragment.PicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgView = null;

        viewImgImage.setOnClickListener(null);
        viewImgImage = null;

        super.unbind();
    }
}
