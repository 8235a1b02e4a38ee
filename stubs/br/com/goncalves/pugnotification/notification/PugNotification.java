/*
 * Keeps the application context, when there is one, for each Load.
 */
package br.com.goncalves.pugnotification.notification;

import android.content.Context;

/**
 * Stand-in for PugNotification: entry point of the notification builder.
 */
public class PugNotification {
    private final Context context;

    private PugNotification(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load(context);
    }
}
