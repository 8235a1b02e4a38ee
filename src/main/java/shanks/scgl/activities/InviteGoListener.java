package shanks.scgl.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Go and rate": opens the app's page in the app market, when there is one.
 */
public final class InviteGoListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public InviteGoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no market app on the device
        }
    }
}
