/*
 * Keeps the one application object in a static field set in onCreate, and every static helper
 * reads that field, so none of them work before onCreate has run. The string-id variants of the
 * message helpers all end in the same short toast. The directory helpers create subfolders of the
 * internal files and cache directories on demand. logout clears the stored credentials and
 * restarts the launch screen in a new task.
 */
package shanks.scgl.common.app;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.StringRes;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import java.io.File;

import shanks.scgl.factory.persistence.Account;

/**
 * The application object the code reads: one instance, toasts from any thread and the app's
 * directories. Poems live in filesDir/sc, rules in filesDir/gl.
 */
public class Application extends android.app.Application {
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    public static void showToast(final CharSequence msg) {
        // Run.onUiAsync posts the toast to the main thread, so callers on background threads can
        // use it.
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(@StringRes int msgId) {
        showToast(instance.getString(msgId));
    }

    public static void showPrompt(@StringRes int msgId) {
        showToast(msgId);
    }

    public static void showMessage(@StringRes int msgId) {
        showToast(msgId);
    }

    public static void showError(@StringRes int msgId) {
        showToast(msgId);
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // The folder is created when absent, so callers get an existing directory on every call,
        // e.g. filesDir/sc after the first getPoemDir.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getPoemDir() {
        return dir(instance.getFilesDir(), "sc");
    }

    public static File getRuleDir() {
        return dir(instance.getFilesDir(), "gl");
    }

    /**
     * Where exports go; null when there is no external storage.
     */
    public static File getExtDir() {
        return instance.getExternalFilesDir(null);
    }

    public static File getCacheDirFile() {
        return instance.getCacheDir();
    }

    public static File getImageCacheDir() {
        return dir(instance.getCacheDir(), "image");
    }

    /**
     * Where a cropped image goes before upload.
     */
    public static File getTempImageFile() {
        // The name is the current time in milliseconds, so two calls in the same millisecond
        // return the same file.
        return new File(getImageCacheDir(), System.currentTimeMillis() + ".jpg");
    }

    public static void clearImageFileCache() {
        File[] files = getImageCacheDir().listFiles();
        // listFiles returns null when the directory cannot be listed; then nothing is deleted.
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * The account was signed out (token refused, login elsewhere): drop it and start over.
     */
    public void accountLogout() {
        logout();
    }

    public void logout() {
        Account account = Account.getInstance();
        // Only userId and token are cleared before the account is saved; its other fields stay as
        // they were.
        account.userId = null;
        account.token = null;
        account.save(this);
        // The launch intent is null when the package has no launcher activity, and then only the
        // account is cleared. NEW_TASK is needed to start from the application context, and
        // CLEAR_TASK drops the old back stack.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
