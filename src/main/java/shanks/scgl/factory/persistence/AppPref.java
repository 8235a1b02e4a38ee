/*
 * Holds three app-wide settings in static fields and copies them to and from a private
 * SharedPreferences file named after the class. Callers change the fields and then call save; load
 * overwrites all three from the file.
 */
package shanks.scgl.factory.persistence;

import android.content.Context;

/**
 * 应用偏好参数
 */
public class AppPref {
    private static final String KEY_NIGHT_MODE = "KEY_NIGHT_MODE";
    private static final String KEY_BEAT_DATE = "KEY_BEAT_DATE";
    private static final String KEY_UUID = "KEY_UUID";
    public static boolean nightMode;
    public static String beatDate;

    public static String uuid;

    public static void save(Context context) {
        context.getSharedPreferences(AppPref.class.getName(), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_NIGHT_MODE, nightMode)
                .putString(KEY_UUID, uuid)
                .putString(KEY_BEAT_DATE, beatDate)
                .apply();
    }

    /**
     * Reads back what save wrote (Factory.setup calls it at start).
     */
    public static void load(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences(AppPref.class.getName(), Context.MODE_PRIVATE);
        // Missing keys give night mode off and a null uuid and beat date.
        nightMode = sp.getBoolean(KEY_NIGHT_MODE, false);
        uuid = sp.getString(KEY_UUID, null);
        beatDate = sp.getString(KEY_BEAT_DATE, null);
    }
}
