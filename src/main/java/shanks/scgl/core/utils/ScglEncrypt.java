/*
 * Reversibly scrambles strings: encrypt XORs each byte of the text with one fixed key byte and
 * Base64-encodes the result on a single line, and decrypt undoes both steps in reverse order.
 */
package shanks.scgl.core.utils;

import android.util.Base64;

public class ScglEncrypt {

    public static String encrypt(String rawString) {
        return Base64.encodeToString(doXOR(rawString.getBytes()), Base64.NO_WRAP);
    }

    public static String decrypt(String rawString) {
        try {
            byte[] buffer = Base64.decode(rawString, Base64.NO_WRAP);
            buffer = doXOR(buffer);
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text that fails to decode comes back unchanged.
        return rawString;
    }

    private static byte[] doXOR(byte[] buffer) {
        byte key = -120;
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (byte) (buffer[i] ^ key);
        }
        return buffer;
    }

}
