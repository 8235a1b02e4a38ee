package shanks.scgl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.UUID;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.rule.PointNode;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.persistence.AppPref;
import shanks.scgl.factory.persistence.Preference;
import shanks.scgl.service.SyncService;

/**
 * The app's Application (manifest android:name): sets up the data layer and holds what the
 * editor screens hand on to each other: the poem being written, the rule being edited and the
 * point whose settings are open. Starts the background sync and, with push on, registers for it.
 */
public class ScglApplication extends Application {
    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public SCGLPoem currentPoem;
    public RuleBean currentRule;
    public PointNode runtimePoint;

    @Override
    public void onCreate() {
        super.onCreate();
        Factory.setup();
        // the mode the Mine tab's day/night switch saved (2 night, 1 day, as the switch sets it)
        AppCompatDelegate.setDefaultNightMode(AppPref.nightMode ? 2 : 1);
        // the device id the daily report sends
        if (AppPref.uuid == null) {
            AppPref.uuid = UUID.randomUUID().toString();
            AppPref.save(this);
        }
        try {
            startService(new Intent(this, SyncService.class));
        } catch (IllegalStateException e) {
            // not allowed while the process is in the background (Android 8+)
        }
        // the settings' push switch, saved there, takes effect here at the next start
        if (Preference.pushStatus)
            MiPushClient.registerPush(this, MI_APP_ID, MI_APP_KEY);
    }
}
