/*
 * Sets the progress bar, then posts under Load's identifier, first creating a low-importance
 * channel on Android O+.
 */
package br.com.goncalves.pugnotification.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for PugNotification: a progress notification, shown (or replaced, same identifier)
 * through the NotificationManager on build().
 */
public class Progress {
    static final String CHANNEL_ID = "pugnotification";

    private final Load load;

    Progress(Load load) {
        this.load = load;
    }

    public Progress value(int progress, int max, boolean indeterminate) {
        load.builder.setProgress(max, progress, indeterminate);
        return this;
    }

    public void build() {
        NotificationManager manager = (NotificationManager) load.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(load.identifier, load.builder.build());
    }
}
