package net.qiujuer.genius.kit.handler;

import android.os.Handler;
import android.os.Looper;

import net.qiujuer.genius.kit.handler.runable.Action;

/**
 * Stand-in for the Genius kit: runs work on the main (UI) thread.
 */
public final class Run {
    private static Handler uiHandler;

    private static synchronized Handler getUiHandler() {
        if (uiHandler == null || uiHandler.getLooper() != Looper.getMainLooper()) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    /**
     * Posts the action to the main thread and returns at once.
     */
    public static void onUiAsync(final Action action) {
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                action.call();
            }
        });
    }
}
