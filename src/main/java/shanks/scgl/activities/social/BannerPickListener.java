/*
 * Turns a gallery pick into a crop request. The picked file's path becomes the crop input and the
 * temporary image file the output, and the options fix the colours, JPEG format, quality and a 2:1
 * frame.
 */
package shanks.scgl.activities.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import shanks.scgl.R;
import shanks.scgl.common.app.Application;
import shanks.scgl.frags.assist.GalleryFragment;

/**
 * The picked image goes to the crop screen, banner shaped, into a temporary JPEG; MasterActivity
 * takes the result under request code 69.
 */
public final class BannerPickListener implements GalleryFragment.OnSelectedListener {
    public final MasterActivity activity;

    public BannerPickListener(MasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedImage(String path) {
        // The keys are the option names that the crop library reads from the intent's extras.
        Bundle cropBundle = new Bundle();
        cropBundle.putInt("com.yalantis.ucrop.ToolbarColor", activity.getResources().getColor(R.color.colorPrimary, null));
        cropBundle.putInt("com.yalantis.ucrop.StatusBarColor", activity.getResources().getColor(R.color.colorPrimaryDark, null));
        cropBundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        cropBundle.putInt("com.yalantis.ucrop.CompressionQuality", 96);
        cropBundle.putParcelable("com.yalantis.ucrop.InputUri", Uri.fromFile(new File(path)));
        // The cropped image is written to the file that Application.getTempImageFile returns.
        cropBundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(Application.getTempImageFile()));
        // The 2:1 ratio matches the maximum size below, 1080 by 540, so a full-size crop keeps the
        // frame's shape.
        cropBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 2);
        cropBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
        cropBundle.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
        cropBundle.putInt("com.yalantis.ucrop.MaxSizeY", 540);

        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(cropBundle);
        ((Activity) activity).startActivityForResult(intent, 69);
    }
}
