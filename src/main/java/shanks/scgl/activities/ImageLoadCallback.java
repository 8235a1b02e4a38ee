package shanks.scgl.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives the downloaded image of ImageViewActivity: writes it to the activity's cache file,
 * then shows that file; when it cannot be written the bitmap is shown as it is.
 */
public class ImageLoadCallback extends CustomTarget<Bitmap> {
    public final ImageViewActivity activity;

    public ImageLoadCallback(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        try (FileOutputStream out = new FileOutputStream(activity.imageFile)) {
            resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            activity.scaleImageView.setImage(ImageSource.bitmap(resource));
            return;
        }
        activity.scaleImageView.setImage(ImageSource.uri(activity.imageFile.getAbsolutePath()));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
