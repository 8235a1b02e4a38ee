package shanks.scgl.activities;

import android.content.DialogInterface;

/**
 * "Disagree and exit" of the privacy prompt: closes the app.
 */
public final class PrivacyExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PrivacyExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
