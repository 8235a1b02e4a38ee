/*
 * Computes MD5 digests of a string or a file's bytes and renders them as lowercase hexadecimal.
 * Both digest methods return null instead of throwing when MD5 is unavailable. The file method
 * also returns null when opening or reading fails. All hex output goes through one converter that
 * writes two characters per byte.
 */
package shanks.scgl.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String toHexString(byte[] digest) {
        return convertToHexString(digest);
    }

    /**
     * Splits each byte into its high and low four bits and looks each one up in the table. For the
     * byte 0xA3 (-93 as a Java byte), -93 & 0xf0 is 160, and shifting right by 4 gives 10, which
     * maps to 'a'; the low nibble gives '3'. The result is "a3", and a 16-byte MD5 digest becomes
     * 32 characters.
     */
    private static String convertToHexString(byte[] digest) {
        StringBuilder hexStr = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hexStr.append(HEX_DIGITS[(b & 0xf0) >>> 4]);
            hexStr.append(HEX_DIGITS[b & 0x0f]);
        }
        return hexStr.toString();
    }

    public static String getMD5String(String text) {
        String hash = null;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // getBytes() with no argument uses the platform default charset, so the same text can hash
        // differently where that charset differs. A null text throws here.
        md5.update(text.getBytes());
        hash = convertToHexString(md5.digest());
        return hash;
    }

    public static String getMD5String(File file) {
        String hash = null;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream is = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            is = new FileInputStream(file);
            // Feeds the digest in chunks of up to 1024 bytes until read returns -1 at end of file.
            while ((len = is.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
            hash = convertToHexString(md5.digest());
        } catch (Exception e) {
            // Any failure while opening or reading yields null rather than a partial hash.
            return null;
        } finally {
            try {
                // A failure to close is only printed; the hash already computed is still returned.
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return hash;
    }

}
