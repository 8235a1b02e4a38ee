package shanks.scgl.frags.message;

import android.view.View;
import android.widget.ImageView;

import shanks.scgl.R;

public class ChatFragment$PicHolder_ViewBinding extends ChatFragment$BaseHolder_ViewBinding {
    /**
     * Shared views are bound in super first. The image view also gets the click that opens
     * ImageViewActivity with the message content.
     */
    public ChatFragment$PicHolder_ViewBinding(final ChatFragment.PicHolder picHolder, View view) {
        super(picHolder, view);
        View image = butterknife.internal.Utils.findRequiredView(view, R.id.img_image, "field 'imgView' and method 'onImgClicked'");
        picHolder.imgView = butterknife.internal.Utils.castView(image, R.id.img_image, "field 'imgView'", ImageView.class);
        image.setOnClickListener(new ImageClickListener(picHolder));
    }
}
