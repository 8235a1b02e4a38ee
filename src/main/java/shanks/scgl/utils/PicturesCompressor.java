package shanks.scgl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture to a JPEG file of at most a given size.
 */
public class PicturesCompressor {

    /**
     * Writes src as a JPEG to dst, lowering the quality (then the size) until it fits in maxBytes.
     *
     * @return false when src can't be decoded or dst can't be written
     */
    public static boolean compressImage(String src, String dst, long maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes || bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1) {
                break;
            }
            if (quality > 30) {
                quality -= 20;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            }
        }
        File file = new File(dst);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream output = new FileOutputStream(file)) {
            out.writeTo(output);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
