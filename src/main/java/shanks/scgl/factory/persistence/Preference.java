/*
 * Keeps the user's settings as static fields backed by a private SharedPreferences file named
 * after the class. Code reads and changes the fields directly and calls save to persist all seven
 * together; load replaces every field from the file, so a change not yet saved is lost.
 */
package shanks.scgl.factory.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置偏好参数
 */
public class Preference {
    private static final String KEY_DEFAULT_PERIOD = "KEY_DEFAULT_PERIOD";
    private static final String KEY_DEFAULT_FOLDER = "KEY_DEFAULT_FOLDER";
    private static final String KEY_DEFAULT_AUTHOR = "KEY_DEFAULT_AUTHOR";
    private static final String KEY_ZAN_CONFIRMED = "KEY_ZAN_CONFIRMED";
    private static final String KEY_SHOW_ANNOTATION_INDEX = "KEY_SHOW_ANNOTATION_INDEX";
    private static final String KEY_DIC_SERVICE = "KEY_DIC_SERVICE";
    private static final String KEY_PUSH_STATUS = "KEY_PUSH_STATUS";
    public static String defaultPeriod;
    public static String defaultFolder;
    public static String defaultAuthor;
    public static boolean zanConfirmed;
    public static boolean showAnnotationIndex;
    public static int dicService;
    public static boolean pushStatus;

    /**
     * Each call writes all seven keys, so changing one field still rewrites the whole set; apply
     * returns before the disk write finishes.
     */
    public static void save(Context context) {
        context.getSharedPreferences(Preference.class.getName(), Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_DEFAULT_PERIOD, defaultPeriod)
                .putString(KEY_DEFAULT_AUTHOR, defaultAuthor)
                .putString(KEY_DEFAULT_FOLDER, defaultFolder)
                .putBoolean(KEY_ZAN_CONFIRMED, zanConfirmed)
                .putBoolean(KEY_SHOW_ANNOTATION_INDEX, showAnnotationIndex)
                .putInt(KEY_DIC_SERVICE, dicService)
                .putBoolean(KEY_PUSH_STATUS, pushStatus)
                .apply();
    }

    /**
     * Reads back what save wrote (Factory.setup calls it at start).
     */
    public static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Preference.class.getName(), Context.MODE_PRIVATE);
        // Absent keys fall back to null strings, false flags and a dicService of 0, the state of a
        // file that was never written.
        defaultPeriod = sp.getString(KEY_DEFAULT_PERIOD, null);
        defaultAuthor = sp.getString(KEY_DEFAULT_AUTHOR, null);
        defaultFolder = sp.getString(KEY_DEFAULT_FOLDER, null);
        zanConfirmed = sp.getBoolean(KEY_ZAN_CONFIRMED, false);
        showAnnotationIndex = sp.getBoolean(KEY_SHOW_ANNOTATION_INDEX, false);
        dicService = sp.getInt(KEY_DIC_SERVICE, 0);
        pushStatus = sp.getBoolean(KEY_PUSH_STATUS, false);
    }

    /**
     * Reads the in-memory field only, so it reflects the file as of load plus any change made
     * since.
     */
    public static boolean isShowAnnoIndex() {
        return showAnnotationIndex;
    }
}
