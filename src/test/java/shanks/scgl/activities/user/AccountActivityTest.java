/*
 * Drives AccountActivity's forms against a ReplacementServer that each test starts on a free port,
 * with NetWork pointed at it before any activity is built and cleared afterwards. The helpers act
 * on the views of the activity's current fragment, run posted main-looper work after each click,
 * and wait for a toast by comparing the latest toast text with a string resource. Registration
 * passes through a code entry fragment, and each flow ends by waiting until Account reports a
 * login and the activity is finishing; a null token then gives the next activity a logged-out
 * start.
 */
package shanks.scgl.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shanks.scgl.R;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.server.ReplacementServer;

/** Register, log in by password, by SMS code and through QQ, all on the account screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private ReplacementServer server;
    private AccountActivity activity;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.currentFragment.getView().findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.currentFragment.getView().findViewById(id).performClick();
        // A click may only post work to the main looper; idling runs that work before the next
        // step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toast(int res) throws Exception {
        // Polls rather than asserting once, because the toast appears only after the server
        // answers; an older toast with other text never satisfies it.
        DataTestSupport.await(() -> activity.getString(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    private void register(String phone, String password) throws Exception {
        click(R.id.txt_go_register);
        ((RadioButton) activity.currentFragment.getView().findViewById(R.id.radio_agree_privacy)).setChecked(true);
        type(R.id.edit_phone, phone);
        type(R.id.edit_name, "李白");
        click(R.id.btn_submit);
        // Without a password the submit is refused with this toast, so the form validates before
        // anything is sent.
        toast(R.string.data_account_register_invalid_parameter_password);
        type(R.id.edit_password, password);
        type(R.id.edit_re_password, password);
        // Two rounds: the fixed code must be refused with the identity-code error, then null
        // stands for the code the server actually issued for this phone, read through lastCode,
        // which completes the registration. Each round resubmits the form, so a code entry
        // fragment is awaited each time.
        for (String code : new String[]{"000000", null}) {
            click(R.id.btn_submit);
            // The code fragment is set up only after the submit's request returns, so the test
            // waits until it exists and is resumed before touching its view.
            DataTestSupport.await(() -> activity.identifyInputFragment != null
                    && activity.identifyInputFragment.isResumed());
            ((EditText) activity.identifyInputFragment.getView().findViewById(R.id.edit_code))
                    .setText(code != null ? code : server.lastCode(phone));
            activity.identifyInputFragment.getView().findViewById(R.id.btn_submit).performClick();
            // The accepted round has no toast to wait for; the login wait below covers it.
            if (code != null) toast(R.string.data_rsp_error_parameters_identity_code);
        }
        DataTestSupport.await(() -> Account.getInstance().isLogin() && activity.isFinishing());
    }

    @Test
    public void registersThenLogsInByPasswordAndByCode() throws Exception {
        register("13800000001", "password1");
        // With the token cleared isLogin is false, so the next activity opens on the password
        // login form.
        Account.getInstance().token = null;

        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((RadioButton) activity.currentFragment.getView().findViewById(R.id.radio_agree_privacy)).setChecked(true);
        type(R.id.edit_phone, "13800000001");
        type(R.id.edit_password, "wrong-pass");
        click(R.id.btn_submit);
        toast(R.string.data_rsp_error_account_login);
        // A refused login must leave the account logged out.
        assertFalse(Account.getInstance().isLogin());
        type(R.id.edit_password, "password1");
        click(R.id.btn_submit);
        DataTestSupport.await(() -> Account.getInstance().isLogin() && activity.isFinishing());
        Account.getInstance().token = null;

        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(R.id.txt_go_sms_login);
        type(R.id.edit_identify, "13800000001");
        click(R.id.btn_get_ic);
        toast(R.string.prompt_get_ic_success);
        // The code is read from the server only after the success toast, so one has been issued by
        // then.
        type(R.id.edit_code, server.lastCode("13800000001"));
        // on screen, not pushed off by the progress ring above it
        assertTrue(activity.currentFragment.getView().findViewById(R.id.btn_submit).getGlobalVisibleRect(new Rect()));
        click(R.id.btn_submit);
        DataTestSupport.await(() -> Account.getInstance().isLogin() && activity.isFinishing());
    }

    @Test
    public void registersTheQqIdentity() throws Exception {
        click(R.id.txt_go_register);
        ((RadioButton) activity.currentFragment.getView().findViewById(R.id.radio_agree_privacy)).setChecked(true);
        // Choosing QQ registration leads to Register3rdFragment, which the test waits for before
        // filling in its fields.
        click(R.id.txt_qq_register);
        DataTestSupport.await(() -> activity.currentFragment instanceof shanks.scgl.frags.account.Register3rdFragment
                && activity.currentFragment.isResumed());
        type(R.id.edit_name, "杜甫");
        type(R.id.edit_password, "password2");
        type(R.id.edit_re_password, "password2");
        click(R.id.btn_submit);
        DataTestSupport.await(() -> Account.getInstance().isLogin() && activity.isFinishing());
        // The stored qq value must equal the test open id from the Tencent class, so the account
        // was bound to that identity.
        assertEquals(com.tencent.tauth.Tencent.TEST_OPEN_ID, Account.getInstance().qq);
        assertTrue(Account.getInstance().getUser() != null);
    }
}
