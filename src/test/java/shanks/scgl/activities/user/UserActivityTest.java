/*
 * Checks UserActivity's profile editor and account security screens for an account that setUp
 * creates through AccountHelper on a per-test ReplacementServer: verify makes the server issue a
 * code, and register sends that code and waits for the login. The ARGS_TYPE extra chooses which
 * screen opens. Helpers click views of the current fragment, fill and confirm the input sheet that
 * opens as its first child fragment, and wait on toasts; the second test changes the password and
 * phone first, so its final refused login uses those new values.
 */
package shanks.scgl.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import shanks.scgl.R;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.assist.GalleryFragment;
import shanks.scgl.server.ReplacementServer;

/** The profile editor and the account security screen of a registered account. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private static final String PHONE = "13900000002";
    private ReplacementServer server;
    private UserActivity activity;

    /**
     * Both results are dropped; setUp waits on the server's recorded code and on Account instead
     * of on this callback.
     */
    private final DataSource.Callback<User> ignore = new DataSource.Callback<User>() {
        public void onDataLoaded(User user) {
        }

        public void onDataNotAvailable(int strRes) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
        AccountHelper.verify(new RegisterModel("+86 " + PHONE, "password1", "王维", null), ignore);
        // The register call needs the code, so it waits until the server holds one; the model
        // carries the number with a "+86 " prefix while lastCode is asked for the bare number.
        DataTestSupport.await(() -> server.lastCode(PHONE) != null);
        AccountHelper.register(new RegisterModel("+86 " + PHONE, "password1", "王维", server.lastCode(PHONE), null), ignore);
        DataTestSupport.await(() -> Account.getInstance().isLogin());
    }

    @After
    public void tearDown() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    private UserActivity open(int type) {
        Intent intent = new Intent().putExtra("ARGS_TYPE", type);
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private void click(int id) {
        activity.currentFragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sheet(int id, String text) {
        click(id);
        // The sheet is taken as the first child fragment of the current fragment, so this relies
        // on it being the only child at that moment.
        Fragment sheet = activity.currentFragment.getChildFragmentManager().getFragments().get(0);
        ((EditText) sheet.getView().findViewById(R.id.edit_content)).setText(text);
        sheet.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toast(int res) throws Exception {
        DataTestSupport.await(() -> activity.getString(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void updatesTheProfileWithACroppedPortrait() throws Exception {
        activity = open(0);
        sheet(R.id.lay_name, "摩诘");
        sheet(R.id.lay_intro, "诗中有画");
        // One tap on the sex icon; its result is checked below as isMan false.
        click(R.id.img_sex);
        ((TextView) activity.findViewById(R.id.txt_birthday)).setText("701-1-1");
        ((TextView) activity.findViewById(R.id.txt_location)).setText("山西 运城");

        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8 by 8 PNG written to the cache directory gives the cropper a real image file to
            // load.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.img_portrait);
        GalleryFragment gallery = (GalleryFragment) activity.currentFragment.getChildFragmentManager()
                .findFragmentByTag(GalleryFragment.class.getName());
        // The gallery's private selectedListener is read by reflection and called with the file's
        // path, which has the effect of picking that image without showing the gallery.
        Field listener = GalleryFragment.class.getDeclaredField("selectedListener");
        listener.setAccessible(true);
        ((GalleryFragment.OnSelectedListener) listener.get(gallery)).onSelectedImage(picked.getPath());
        // Selecting the image starts the crop screen for a result; the test builds UCropActivity
        // from that very intent and hands its result code and intent back, so the portrait comes
        // from a real crop.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        click(R.id.btn_submit);
        // This toast marks the server's acceptance; the checks below read the local record
        // instead.
        toast(R.string.data_rsp_error_account_update_success);
        // the user centre saves the returned card in the background
        shanks.scgl.factory.DataTestSupport.await(() -> "摩诘".equals(Account.getInstance().getUser().getName()));
        // Read only after the new name appears, so every field reflects the saved card.
        User user = Account.getInstance().getUser();
        assertEquals("摩诘", user.getName());
        assertEquals("诗中有画", user.getIntro());
        assertFalse(user.isMan());
        assertEquals("701-1-1", user.getBirthday());
        assertEquals("山西 运城", user.getLocation());
        assertNotNull(user.getPortrait());
    }

    @Test
    public void changesPasswordBindsPhoneAndUnregisters() throws Exception {
        activity = open(1);
        sheet(R.id.btn_change_pwd, "pass/word?2%"); // '/' and '%' stay inside the password
        toast(R.string.data_account_change_pwd_succeed);

        // Phone binding needs a code: the get-code toast confirms the server issued one for the
        // new number, which is then typed in.
        click(R.id.lay_phone);
        ((EditText) activity.findViewById(R.id.edit_identify)).setText("13900000003");
        click(R.id.btn_get_ic);
        toast(R.string.prompt_get_ic_success);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(server.lastCode("13900000003"));
        // on screen, not pushed off by the progress ring above it
        assertTrue(activity.currentFragment.getView().findViewById(R.id.btn_submit).getGlobalVisibleRect(new Rect()));
        click(R.id.btn_submit);
        // The phone row is polled until it ends with the new number, since the change is shown
        // only after the request returns.
        DataTestSupport.await(() -> activity.findViewById(R.id.txt_phone) != null && String.valueOf(
                ((TextView) activity.findViewById(R.id.txt_phone)).getText()).endsWith("13900000003"));

        // Unregistering asks for confirmation, accepted through the dialog's positive button.
        click(R.id.btn_unregister);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        toast(R.string.prompt_submit_succeed);
        // A one-element array lets the callback hand a value to the polling lambda; "in" marks an
        // unexpected success, anything else is the refusal's message.
        final String[] refused = new String[1];
        // Logs in with the bound number and the changed password, which must be refused now that
        // the account is unregistered.
        AccountHelper.login(new LoginModel(null, "+86 13900000003", "pass/word?2%", null), new DataSource.Callback<User>() {
            public void onDataLoaded(User user) {
                refused[0] = "in";
            }

            public void onDataNotAvailable(int strRes) {
                refused[0] = activity.getString(strRes);
            }
        });
        DataTestSupport.await(() -> refused[0] != null);
        assertEquals(activity.getString(R.string.data_rsp_error_account_login), refused[0]);

        click(R.id.btn_logout);
        // Checked right after the click and the looper idle, with no wait.
        assertFalse(Account.getInstance().isLogin());
    }
}
