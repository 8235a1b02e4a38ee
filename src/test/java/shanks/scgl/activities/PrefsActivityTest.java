/*
 * Checks the settings screen with a signed-in user provided by the SignedIn rule. input opens a
 * row's TextInputFragment sheet, types into it and presses OK. click returns the latest
 * AlertDialog, and confirm also presses its positive button. Idling the main looper after each tap
 * lets the sheet, the dialog and their effects happen before the checks. The first test covers a
 * user without VIP: saved values, dictionary choice, push switch, view-cache clearing, and the
 * redirect to MemCenterActivity. The second makes the user VIP through an admin account and
 * expects both resets to succeed without a redirect.
 */
package shanks.scgl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shanks.scgl.R;
import shanks.scgl.activities.social.MemCenterActivity;
import shanks.scgl.common.activity.OnlineWebViewActivity;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.persistence.Preference;
import shanks.scgl.frags.assist.TextInputFragment;

/** Settings: each entry changes what the app reads (Preference, the cache), and the VIP entries stay gated. */
@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {
    /**
     * Starts the server and points NetWork at it before each test, and undoes both after.
     */
    @Rule
    public final SignedIn net = new SignedIn();
    private PrefsActivity activity;

    private void input(int row, String text) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the class-name tag it was added under; the idle before this
        // lets the fragment transaction commit.
        TextInputFragment sheet = (TextInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextInputFragment.class.getName());
        ((EditText) sheet.getView().findViewById(R.id.edit_content)).setText(text);
        sheet.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog click(int row) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog the row just opened is the latest one Robolectric recorded.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm(int row) {
        click(row).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSettingIsSavedAndRead() throws Exception {
        net.register("13900000002", "孟浩然");
        activity = Robolectric.buildActivity(PrefsActivity.class).setup().get();

        input(R.id.lay_def_author, "杜甫");
        input(R.id.lay_def_folder, "草稿");
        input(R.id.lay_def_period, "宋");
        // Loading Preference again makes the asserts read what was stored, not only the in-memory
        // fields.
        Preference.load(activity);
        assertEquals("杜甫", Preference.defaultAuthor);
        assertEquals("草稿", Preference.defaultFolder);
        assertEquals("宋", Preference.defaultPeriod);
        assertEquals("杜甫", text(R.id.tv_default_author));

        // The item at position 1 is picked, so dicService becomes 1 and the label shows that
        // entry's name.
        click(R.id.lay_setting_dic_service).getListView().performItemClick(null, 1, 1);
        assertEquals(1, Preference.dicService);
        assertEquals("汉学", text(R.id.tv_dic_service));
        // the dictionary lookup reads it
        OnlineWebViewActivity.show(activity, "月");
        // OnlineWebViewActivity.show reads dicService when it builds its URL, and the recorded
        // intent carries that URL.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("URL").contains("zdic"));

        click(R.id.lay_setting_push_status);
        assertTrue(Preference.pushStatus);
        confirm(R.id.lay_setting_push_status);
        assertFalse(Preference.pushStatus);
        assertEquals(activity.getString(R.string.label_closed), text(R.id.tv_push_status));

        Weibo weibo = new Weibo();
        weibo.setId("w1");
        DbHelper.save(Weibo.class, weibo);
        // DbHelper.save completes asynchronously, so the row has to exist before the clear is
        // tested.
        DataTestSupport.await(() -> SQLite.select().from(Weibo.class).query().getCount() == 1);
        confirm(R.id.lay_clear_view_cache);
        DataTestSupport.await(() -> SQLite.select().from(Weibo.class).query().getCount() == 0);
        DataTestSupport.await(() -> "0条".equals(text(R.id.tv_cache_size)));

        // a user who has not paid is sent to the VIP page instead
        confirm(R.id.lay_clear_server_hash);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("SHOW_TYPE", 0));
        confirm(R.id.lay_reset_download_status);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("SHOW_TYPE", 0));

        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipResetsDownloadStatusAndServerHash() throws Exception {
        net.register("13900000007", "白居易");
        // The id is kept because registering the second account signs it in in place of this one.
        String me = Account.getUserId();
        // VIP only through an administrator, as the server allows
        net.register("13900000008", "元稹");
        // The second account, now signed in, is made admin so it can grant VIP to the first.
        net.server.setAdmin(Account.getUserId());
        assertTrue(UserHelper.openVip(me));
        SignedIn.login("13900000007");
        // Refetching the user from the network updates Account; isComplete then shows the
        // refreshed data has arrived.
        UserHelper.findFromNetwork(me);
        DataTestSupport.await(() -> Account.getInstance().isComplete());
        RuleHelper.save(DataTestSupport.rule());
        DataTestSupport.await(() -> RuleHelper.findFromLocal("wj") != null);
        // A rule and then a poem are saved locally, so the server-hash reset has a poem to send.
        PoemHelper.save(DataTestSupport.poem(), "唐诗");
        DataTestSupport.await(() -> PoemHelper.findFromLocal("p1") != null);

        activity = Robolectric.buildActivity(PrefsActivity.class).setup().get();
        confirm(R.id.lay_reset_download_status);
        DataTestSupport.await(() -> activity.getString(R.string.prompt_reset_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset so the next wait cannot be satisfied by the first reset's toast.
        ShadowToast.reset();
        confirm(R.id.lay_clear_server_hash);
        DataTestSupport.await(() -> activity.getString(R.string.prompt_reset_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // every poem counted as changed and was sent again
        DataTestSupport.await(() -> PoemHelper.getCloudPoemCount() == 1 && PoemHelper.getUpdated().isEmpty());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
