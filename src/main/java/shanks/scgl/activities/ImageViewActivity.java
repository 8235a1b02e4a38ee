/*
 * Shows one image from a URL in a zoomable view and lets the user save it to the gallery.
 * onInitView first shows a bundled placeholder, then names a cache file after the MD5 hex digest
 * of the URL plus .jpg under the app's files directory. A file already there is shown directly;
 * otherwise Glide loads the URL as a bitmap into ImageLoadCallback. imageFile links the two paths:
 * onDownloadClick copies that file into MediaStore, and only when it exists on disk.
 */
package shanks.scgl.activities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import shanks.scgl.utils.HashUtil;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;

public class ImageViewActivity extends BaseActivity {
    @BindView(R.id.img_scale_view)
    SubsamplingScaleImageView scaleImageView;

    public String url;
    /**
     * Cache location for the URL's image; it stays null when the cache directory cannot be
     * created, and then the download button does nothing.
     */
    public File imageFile;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_view_image;
    }

    @Override
    public final void onInitView() {
        super.onInitView();
        // The placeholder is set before any lookup, so the view is not blank while the image
        // loads.
        this.scaleImageView.setImage(ImageSource.resource(R.drawable.default_banner));

        StringBuilder builder = new StringBuilder();
        String str = this.url;
        String key = null;
        try {
            // The same URL always yields the same name, so a second visit reads the file from
            // disk. If MD5 is unavailable, key stays null and the appended text makes the name
            // null.jpg.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            key = HashUtil.toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // failed
        }

        builder.append(key);
        builder.append(".jpg");
        String filename = builder.toString();

        Application appEvent = Application.instance;
        File cacheDir = new File(appEvent.getFilesDir(), "cache");
        // Creates the cache directory on first use; if that fails, nothing is loaded beyond the
        // placeholder and imageFile stays null.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            cacheDir = null;
        }
        if (cacheDir != null) {
            this.imageFile = new File(cacheDir, filename);
            if (!this.imageFile.exists()) {
                // Not cached yet: Glide decodes the URL as a bitmap and hands it to
                // ImageLoadCallback, which holds this activity.
                Glide.with(this).asBitmap().load(this.url).into(new ImageLoadCallback(this));
            } else {
                this.scaleImageView.setImage(ImageSource.uri(this.imageFile.getAbsolutePath()));
            }
        }
    }

    @Override
    public final boolean parseIntent(Bundle bundle) {
        // intentからurl抜き取り
        this.url = bundle.getString("URL");
        // A missing or empty URL returns false.
        return !TextUtils.isEmpty(this.url);
    }

    @OnClick(R.id.img_scale_view)
    public void onImageClick() {
        // A tap anywhere on the image closes the viewer, the same as the back button.
        finish();
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.img_download)
    public void onDownloadClick() {
        // Android Q之前的版本
        int version = Build.VERSION.SDK_INT;
        // On older releases only a toast is shown and nothing is written.
        if (version < 29) {
            Application.showToast(getString(R.string.prompt_image_download_need10));
            return;
        }
        // 存存在的文件
        boolean result = false;
        File originFile = this.imageFile;
        // Only a file already in the cache can be saved; until the image has been cached, the tap
        // does nothing visible.
        if (originFile != null && originFile.exists()) {
            File targetFile = this.imageFile;
            String title = targetFile.getName();
            // 内容描述信息
            String desc = targetFile.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DESCRIPTION, desc);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // DATE_ADDED is in seconds since the epoch and DATE_TAKEN in milliseconds, as
            // MediaStore expects.
            Long timeAdded = Long.valueOf(System.currentTimeMillis() / 1000L);
            values.put(MediaStore.Images.Media.DATE_ADDED, timeAdded);
            if (version >= 29) {
                Long dateTaken = Long.valueOf(System.currentTimeMillis());
                values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            }

            ContentResolver resolver = getContentResolver();
            Uri uriSave;
            if (version >= 29) {
                // The insert creates the gallery entry first; the bytes are written to the
                // returned uri afterwards.
                uriSave = resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
            } else {
                uriSave = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (uriSave != null) {
                try {
                    OutputStream outputStream = resolver.openOutputStream(uriSave);
                    if (outputStream != null) {
                        // File -> OutputStream（文件流复制）
                        try {
                            FileInputStream inputStream = new FileInputStream(targetFile);
                            try {
                                // Copies in 1 KB chunks until read returns -1 at end of file.
                                byte[] buffer = new byte[1024];
                                int count;
                                while ((count = inputStream.read(buffer)) > 0) {
                                    outputStream.write(buffer, 0, count);
                                }
                            } finally {
                                inputStream.close();
                            }
                            outputStream.close();
                        } catch (Throwable error) {
                            // If the copy fails, the output stream is closed, any close error is
                            // attached as suppressed, and the original error is rethrown.
                            try {
                                outputStream.close();
                            } catch (Throwable suppressed) {
                                error.addSuppressed(suppressed);
                            }
                            throw error;
                        }
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException removes the partly written entry from MediaStore so it is not
                    // left behind; no toast is shown.
                    resolver.delete(uriSave, null, null);
                    result = false;
                }
            }
        }
        // Only a completed copy shows the done toast.
        if (result) {
            Application.showToast(getString(R.string.prompt_file_download_done));
        }
    }
}
