/*
 * Drives the day/night switch in the Mine tab of a signed-in MainActivity and checks three things
 * that must agree. These are AppCompatDelegate's default night mode, the KEY_NIGHT_MODE flag in
 * the preferences file named after AppPref, and the activity's resource configuration. The middle
 * step resets AppPref.nightMode and the delegate, then calls the application's onCreate to show
 * that the saved flag alone brings night mode back. mine looks the fragment up again on each call
 * through the controller's current activity rather than holding one fragment across mode changes.
 */
package shanks.scgl.frags.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import shanks.scgl.R;
import shanks.scgl.activities.MainActivity;
import shanks.scgl.activities.SignedIn;
import shanks.scgl.factory.persistence.AppPref;

/** The Mine tab's day/night entry switches the mode, saves it, and the app's start applies it. */
@RunWith(RobolectricTestRunner.class)
public class MineDayNightTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    /** Opens the Mine tab of the controller's current activity and returns its day/night label. */
    private static Fragment mine(ActivityController<MainActivity> main) {
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.action_tab_me);
        // Idling commits the tab's fragment transaction so the lookup by class name finds it.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
    }

    private static String tap(ActivityController<MainActivity> main) {
        mine(main).getView().findViewById(R.id.lay_day_night).performClick();
        // The label is read only after idling, from a fresh lookup of the fragment, so it reflects
        // the state after the click has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) mine(main).getView().findViewById(R.id.txt_day_night)).getText().toString();
    }

    @Test
    public void theSwitchFlipsTheModeAndTheStartAppliesWhatWasSaved() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // One second of main-looper time lets delayed start-up work finish before the first
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences saved = app.getSharedPreferences(AppPref.class.getName(), Context.MODE_PRIVATE);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // In day mode the label offers the other mode, night; each tap flips both the mode and the
        // label.
        assertEquals(app.getString(R.string.label_night),
                ((TextView) mine(main).getView().findViewById(R.id.txt_day_night)).getText().toString());

        // night: the label now offers the day
        assertEquals(app.getString(R.string.label_day), tap(main));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The flag is read with a default opposite to the expected value, so a missing key fails
        // instead of passing by default.
        assertTrue(saved.getBoolean("KEY_NIGHT_MODE", false));
        // uiMode also carries the UI type bits, so it is masked with UI_MODE_NIGHT_MASK and only
        // the night bits are compared.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // a new start reads the saved mode and applies it
        AppPref.nightMode = false;
        // Both the cached flag and the delegate are put back to day first, so night mode after
        // onCreate can only come from the stored preference.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // tapping again switches back to day
        assertEquals(app.getString(R.string.label_night), tap(main));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // As above, the default is the opposite of the expected false, so the key must really be
        // stored as false.
        assertFalse(saved.getBoolean("KEY_NIGHT_MODE", true));
    }
}
