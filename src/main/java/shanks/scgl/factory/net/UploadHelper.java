/*
 * Turns a picture reference into an uploaded image URL: Glide fetches it at original size into a
 * local file, the file is compressed into a temporary PNG under the cache directory, and that copy
 * is uploaded through OssHelper and then deleted.
 */
package shanks.scgl.factory.net;

import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.utils.FileUtil;
import shanks.scgl.utils.PicturesCompressor;

public class UploadHelper {
    /**
     * 压缩并上传图片，返回上传后的url地址
     *
     * @param localPicture 需要上传的图片地址
     * @return 上传成功的URL地址，失败返回null
     */
    public static String uploadPicture(String localPicture) {
        File file = null;
        try {
            // get() blocks until Glide finishes, so callers must be off the main thread; any
            // failure leaves file null and the method returns null.
            file = Glide.with(Factory.app())
                    .load(localPicture)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file != null) {
            // The uptimeMillis value names the temporary file, for example Cache_123456.png in the
            // cache's image folder.
            String endPicture = String.format("%s/image/Cache_%s.png",
                    Application.getCacheDirFile().getAbsolutePath(),
                    SystemClock.uptimeMillis());
            try {
                // 500 kb左右
                if (PicturesCompressor.compressImage(file.getAbsolutePath(),
                        endPicture, 512 * 1024)) {
                    String url = OssHelper.uploadImage(endPicture);
                    FileUtil.delete(endPicture);
                    return url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
