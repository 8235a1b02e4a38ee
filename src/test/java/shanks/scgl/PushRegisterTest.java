package shanks.scgl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shanks.scgl.activities.PrefsActivity;
import shanks.scgl.activities.SignedIn;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.persistence.Preference;

/** With the settings' push switch on, the next start registers for push and binds the id. */
@RunWith(RobolectricTestRunner.class)
public class PushRegisterTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void theStartRegistersOnlyWithTheSwitchOn() throws Exception {
        signedIn.register("13800000001", "李白");
        // the app's start ran with the switch off: nothing registered
        assertNull(Account.getPushId());
        Robolectric.buildActivity(PrefsActivity.class).setup().get()
                .findViewById(R.id.lay_setting_push_status).performClick();
        assertTrue(Preference.pushStatus);
        assertNull(Account.getPushId());

        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Account.getPushId());
        // the signed-in account's id is bound on the server
        DataTestSupport.await(() -> Account.getInstance().isBind);
    }
}
