package shanks.scgl.activities;

import android.view.View;

import shanks.scgl.R;
import shanks.scgl.common.activity.OnlineWebViewActivity;

/**
 * Opens the privacy policy from the privacy prompt, as About does.
 */
public final class PrivacyLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OnlineWebViewActivity.start(activity, activity.getString(R.string.privacy), "https://www.app.example/privacy3.html");
    }
}
