/*
 * Static helpers that read device state through a Context: the UI locale mapped to a Lang value,
 * whether an active network exists and whether it is Wi-Fi, the installed package's version code
 * and name, and copying text to the clipboard with a short toast. The methods are independent of
 * each other and keep no state.
 */
package shanks.scgl.factory.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.Locale;

import shanks.scgl.core.common.Lang;
import shanks.scgl.R;

public class AndroidUtil {

    /**
     * Only a locale equal to Locale.TRADITIONAL_CHINESE yields Lang.T. Locale.equals compares
     * language, country and variant, so any other locale, including other Chinese variants, falls
     * back to Lang.S.
     */
    public static Lang getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            return Lang.T;
        } else {
            return Lang.S;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager, no active network, or a network that reports itself unavailable all give
        // false.
        if (manager != null && manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {
            return true;
        }
        return false;
    }

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo activeNetworkInfo = null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            activeNetworkInfo = manager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static int getAppVersionCode(Context context) {
        // This default is returned unchanged when the package lookup throws NameNotFoundException.
        int versionCode = 88;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo
                    (context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppVersion(Context context) {
        // The result stays null when the package lookup fails, so callers must handle a null name.
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo
                    (context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void copyToClip(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // The clip label is the app_name string. The toast shows only when a clipboard service
            // was found.
            cmb.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), content));
            Toast.makeText(context, R.string.prompt_copy_succeed, Toast.LENGTH_SHORT).show();
        }
    }
}
