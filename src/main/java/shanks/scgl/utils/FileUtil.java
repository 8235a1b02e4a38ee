/*
 * Static helpers around java.io files: opening a file in another app through a view intent,
 * deletes that accept null, whole-file UTF-8 reads and writes, and deletion of a folder with its
 * contents. Failures come back as false or null, and I/O errors are printed to the error stream.
 */
package shanks.scgl.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Hands the file to an app that views it; false when none can.
     */
    public static boolean open(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "*/*");
        // When no activity handles the intent, startActivity throws ActivityNotFoundException, a
        // RuntimeException, and that becomes false.
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean delete(String path) {
        // A null path gives false without touching the file system.
        return path != null && delete(new File(path));
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }

    /**
     * The file's text (UTF-8), null when it can't be read.
     */
    public static String readFile(File file) {
        // A missing file or a directory gives null, so the length read below is that of a regular
        // file.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized to the length the file has at the moment of the call.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read() may return fewer bytes than asked, so this loops until the buffer is full or
            // the stream ends (-1). If only 10 of 12 bytes arrive, just those 10 are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes text (UTF-8) over the file; false when it can't be written.
     */
    public static boolean writeFile(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDirectory(File dir) {
        // listFiles is null when dir is not a folder or cannot be listed; then only dir.delete()
        // is tried.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are emptied depth first, because a folder deletes only when empty.
                    // Their own results are ignored and show up only in the final dir.delete().
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }
}
