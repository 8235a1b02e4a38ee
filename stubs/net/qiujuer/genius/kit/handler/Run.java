// Stand-in for the Genius kit library (net.qiujuer.genius.kit), written from the app's calls.
package net.qiujuer.genius.kit.handler;

import android.os.Handler;
import android.os.Looper;

import net.qiujuer.genius.kit.handler.runable.Action;

/**
 * Runs actions on the main (UI) thread.
 */
public final class Run {
    private static Handler handler;

    private Run() {
    }

    private static synchronized Handler uiHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    /**
     * Posts the action to the UI thread and returns at once.
     */
    public static void onUiAsync(final Action action) {
        uiHandler().post(new Runnable() {
            @Override
            public void run() {
                action.call();
            }
        });
    }
}
