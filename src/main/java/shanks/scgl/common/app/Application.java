package shanks.scgl.common.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.io.File;

/**
 * Base application: the one instance, toasts from any thread, the app's folders and logging out.
 */
public class Application extends android.app.Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * Shows a toast on the main thread, whichever thread calls it.
     */
    public static void showToast(final CharSequence msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(@StringRes int msgId) {
        showToast(instance.getString(msgId));
    }

    public static File getCacheDirFile() {
        return instance.getCacheDir();
    }

    /**
     * Poem files: poemDir/&lt;folder name&gt;/&lt;poem id&gt;.sc
     */
    public static File getPoemDir() {
        File dir = new File(instance.getFilesDir(), "sc");
        dir.mkdirs();
        return dir;
    }

    /**
     * Rule files: ruleDir/&lt;rule id&gt;.gl
     */
    public static File getRuleDir() {
        File dir = new File(instance.getFilesDir(), "gl");
        dir.mkdirs();
        return dir;
    }

    /**
     * Where exports go; null when there is no external storage.
     */
    public static File getExtDir() {
        return instance.getExternalFilesDir(null);
    }

    /**
     * Called when the account's login is no longer valid; the app's own class opens the login.
     */
    public void accountLogout() {
    }
}
