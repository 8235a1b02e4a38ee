/*
 * Copies bytes between files and streams, returning true on success and false on any failure
 * instead of throwing. The File overloads open a FileInputStream and delegate. The
 * InputStream-to-File overload creates missing parent directories and the target file, then
 * delegates to the stream-to-stream copy. That final copy closes both streams, so callers hand
 * ownership of the streams they pass to these methods.
 */
package shanks.scgl.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    public static boolean copy(File src, OutputStream stream) {
        // A missing source returns false before any stream is opened.
        if (!src.exists())
            return false;

        FileInputStream fis;
        try {
            fis = new FileInputStream(src);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return copy(fis, stream);
    }

    public static boolean copy(File src, File dest) {
        if (!src.exists())
            return false;

        FileInputStream fis;
        try {
            fis = new FileInputStream(src);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return copy(fis, dest);
    }

    public static boolean copy(InputStream in, File dest) {
        // Missing parent directories and the file itself are created first. On each failure, the
        // input stream is closed before returning false, so it is not left open.
        if (!dest.exists()) {
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) {
                    close(in);
                    return false;
                }
            }
            try {
                if (!dest.createNewFile()) {
                    close(in);
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                close(in);
                return false;
            }
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(dest);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            close(in);
            return false;
        }
        // From here the stream-to-stream copy owns both streams and closes them.
        return copy(in, fos);
    }

    public static boolean copy(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[1024];
            int len = 0;
            // Copies in chunks of up to 1024 bytes until read returns -1.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so both streams are always closed when this method
            // returns.
            close(in, out);
        }
        return false;
    }

    /**
     * Closes each non-null argument in order. A close that throws is printed, and the remaining
     * arguments are still closed. A null array is ignored.
     */
    public static void close(Closeable... streams) {
        if (streams == null)
            return;
        for (Closeable closeable : streams) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
