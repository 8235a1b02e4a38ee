/*
 * Gathers a title, text, small icon and identifier on a compat builder that Progress later posts.
 */
package br.com.goncalves.pugnotification.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for PugNotification: the content of a notification being built.
 */
public class Load {
    final Context context;
    final NotificationCompat.Builder builder;
    int identifier;

    Load(Context context) {
        this.context = context;
        this.builder = new NotificationCompat.Builder(context, Progress.CHANNEL_ID);
    }

    public Load title(String title) {
        builder.setContentTitle(title);
        return this;
    }

    public Load message(String message) {
        builder.setContentText(message);
        return this;
    }

    public Load identifier(int identifier) {
        this.identifier = identifier;
        return this;
    }

    public Load smallIcon(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public Progress progress() {
        return new Progress(this);
    }
}
