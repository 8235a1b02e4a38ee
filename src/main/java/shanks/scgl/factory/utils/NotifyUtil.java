/*
 * Posts sync progress notifications through PugNotification, and only for VIP accounts. Both
 * public methods use identifier 0x6065, so the completion notice replaces the running progress
 * notice rather than adding a second one.
 */
package shanks.scgl.factory.utils;

import android.content.Context;

import br.com.goncalves.pugnotification.notification.PugNotification;

import shanks.scgl.R;
import shanks.scgl.factory.persistence.Account;

public class NotifyUtil {

    /**
     * Any exception while building the notification is swallowed, so a notification failure never
     * reaches the sync code that calls this.
     */
    private static void sendProgressNotification(Context context, int id, String title, String content, int progress, int max) {
        try {
            PugNotification.with(context)
                    .load()
                    .title(title)
                    .message(content)
                    .identifier(id)
                    .smallIcon(R.drawable.ic_logo)
                    .progress()
                    .value(progress, max, false)
                    .build();
        } catch (Exception e) {
        }
    }

    public static void sendSyncNotification(Context context, String content, int progress, int max) {
        if (!Account.isVIP())
            return;
        // The title string is formatted with progress and max as its two arguments, for example 3
        // and 10 for the third of ten items.
        sendProgressNotification(context, 0x6065, String.format(context.getString(R.string.prompt_notify_sync_title), progress, max), content, progress, max);
    }

    public static void sendSyncCompleteNotification(Context context, String content, int progress, int max) {
        if (!Account.isVIP())
            return;
        sendProgressNotification(context, 0x6065, context.getString(R.string.prompt_notify_sync_complete_title), content, progress, max);
    }

}
