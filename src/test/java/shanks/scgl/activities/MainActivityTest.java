/*
 * Tests MainActivity started from the launcher intent under Robolectric. It covers the privacy
 * prompt a guest must agree to, the five bottom tabs and the toolbars' "+" menus. It also covers
 * the poem tab's folder list, the first-start restore of the samples and a signed-in user's Mine
 * tab. Helpers launch the activity and consume the RecoveryActivity start it queues, switch tabs
 * through the navigation view and find each fragment by its class-name tag. Another helper fires a
 * toolbar menu item and reports which screen it started. The main looper is idled before fragments
 * and intents are checked, and results that arrive later are awaited with DataTestSupport.await.
 */
package shanks.scgl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shanks.scgl.R;
import shanks.scgl.activities.publish.WriteEssayActivity;
import shanks.scgl.activities.publish.WritingActivity;
import shanks.scgl.activities.user.AccountActivity;
import shanks.scgl.activity.scgl.PoemInfoActivity;
import shanks.scgl.activity.scgl.RuleInfoActivity;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.frags.assist.TextInputFragment;
import shanks.scgl.frags.main.ActiveFragment;
import shanks.scgl.frags.main.MineFragment;
import shanks.scgl.frags.main.RuleRhymeFragment;
import shanks.scgl.frags.main.ShelveFragment;
import shanks.scgl.frags.main.SocialFragment;

/** The start: MainActivity with its five tabs, the privacy prompt, the "+" menus, the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Only the third test calls register, so the first two run as a guest.
     */
    @Rule
    public final SignedIn signedIn = new SignedIn();

    private static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest, so the next assertion also checks that
        // MainActivity is the launcher activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // One second of looper time lets delayed start-up work post its RecoveryActivity start and
        // its dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a start before the samples' restore finished opens it again (see the restore test)
        assertEquals(RecoveryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity;
    }

    /**
     * Selecting the item shows the fragment tagged with the class name. The assertion message is
     * the simple name, so a failure names the tab.
     */
    private static Fragment tab(MainActivity activity, int id, Class<?> fragment) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(fragment.getName());
        assertTrue(fragment.getSimpleName(), shown.isVisible());
        return shown;
    }

    /** Taps a "+" menu item of the tab's toolbar; the class name of the screen it started, if any. */
    private static String plus(MainActivity activity, Fragment tab, int item) {
        ((Toolbar) tab.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the item started no screen, for example when it opened a dialog fragment
        // instead.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void guestAgreesToPrivacyAndWalksTheTabs() throws Exception {
        MainActivity activity = launch();
        // Five menu items, one per tab.
        assertEquals(5, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu().size());
        // The privacy prompt is the latest dialog. Agree must be checked before the positive
        // button closes it.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((RadioButton) prompt.findViewById(R.id.radio_agree_privacy)).setChecked(true);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(!prompt.isShowing());
        // A second launch after agreeing shows no new prompt, so only the first one is counted.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Two folders created before the poem tab opens should appear as its two rows.
        FolderHelper.create("唐诗");
        FolderHelper.create("宋词");
        tab(activity, R.id.action_tab_message, ActiveFragment.class);
        Fragment rule = tab(activity, R.id.action_tab_rule, RuleRhymeFragment.class);
        tab(activity, R.id.action_tab_me, MineFragment.class);
        tab(activity, R.id.action_tab_social, SocialFragment.class);
        Fragment shelve = tab(activity, R.id.action_tab_poem, ShelveFragment.class);
        RecyclerView folders = shelve.getView().findViewById(R.id.view_recycler);
        // The list fills after the tab shows, hence await.
        DataTestSupport.await(() -> folders.getChildCount() == 2);

        // the "+" menus of a guest: poems open the poem editor, the rest ask for a login first
        for (int item : new int[]{R.id.action_add_poem1, R.id.action_add_poem2, R.id.action_add_poem3,
                R.id.action_add_poem4})
            assertEquals(PoemInfoActivity.class.getName(), plus(activity, shelve, item));
        // Add folder opens the TextInputFragment dialog instead of a screen, so no intent is
        // started.
        assertEquals(null, plus(activity, shelve, R.id.action_add_folder));
        TextInputFragment input = (TextInputFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextInputFragment.class.getName());
        EditText name = input.getView().findViewById(R.id.edit_content);
        // ab is refused with the invalid-name toast; the await waits for that toast to show up.
        name.setText("ab");
        input.getView().findViewById(R.id.btn_ok).performClick();
        DataTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.data_folder_name_invalid), ShadowToast.getTextOfLatestToast());
        // 边塞诗 is accepted and becomes the third row.
        name.setText("边塞诗");
        input.getView().findViewById(R.id.btn_ok).performClick();
        DataTestSupport.await(() -> folders.getChildCount() == 3);
        // Tapping every row queues one start each. The loop below skips to the one for 边塞诗,
        // whatever the row order.
        for (int i = 0; i < 3; i++) folders.getChildAt(i).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        while (!"边塞诗".equals(open.getStringExtra("FOLDER_NAME"))) open = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepositoryActivity.class.getName(), open.getComponent().getClassName());
        // For a guest, the rule tab's add item asks for a login by opening AccountActivity.
        assertEquals(AccountActivity.class.getName(), plus(activity, rule, R.id.action_add_rule));
    }

    @Test
    public void theFirstStartRestoresTheSamplesAndLaterStartsDoNot() throws Exception {
        // launch() already consumed the RecoveryActivity start; the restore screen is built here
        // so that it runs.
        MainActivity activity = launch();
        RecoveryActivity restore = Robolectric.buildActivity(RecoveryActivity.class,
                new Intent(activity, RecoveryActivity.class)).setup().get();
        // The test waits until OK is enabled before tapping it.
        DataTestSupport.await(() -> restore.findViewById(R.id.btn_ok).isEnabled());
        restore.findViewById(R.id.btn_ok).performClick();
        assertTrue(restore.isFinishing());

        Fragment shelve = tab(activity, R.id.action_tab_poem, ShelveFragment.class);
        RecyclerView folders = shelve.getView().findViewById(R.id.view_recycler);
        // After the restore three rows are expected, and one of them must be 唐诗示例.
        DataTestSupport.await(() -> folders.getChildCount() == 3);
        // A layout pass at 1080x1920 settles the rows before their names are read.
        folders.layout(0, 0, 1080, 1920);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 3; i++)
            names.append(((TextView) folders.getChildAt(i).findViewById(R.id.txt_name)).getText()).append(' ');
        assertTrue(names.toString(), names.toString().contains("唐诗示例"));

        // After the restore, a new start queues no RecoveryActivity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void signedInUserSeesHisNameAndTheMenusOpenTheirScreens() throws Exception {
        signedIn.register("13800000001", "李白");
        MainActivity activity = launch();
        // The signed-in user is shown no privacy prompt.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        Fragment mine = tab(activity, R.id.action_tab_me, MineFragment.class);
        // The Mine tab shows the name given at register.
        assertEquals("李白", ((TextView) mine.getView().findViewById(R.id.txt_name)).getText().toString());

        Fragment social = tab(activity, R.id.action_tab_social, SocialFragment.class);
        // Signed in, the social menu opens the blog and essay editors and the message tab's
        // contact item opens RepositoryActivity. The rule tab opens RuleInfoActivity instead of
        // the login screen.
        assertEquals(WritingActivity.class.getName(), plus(activity, social, R.id.action_add_blog));
        assertEquals(WriteEssayActivity.class.getName(), plus(activity, social, R.id.action_add_essay));
        Fragment message = tab(activity, R.id.action_tab_message, ActiveFragment.class);
        assertEquals(RepositoryActivity.class.getName(), plus(activity, message, R.id.action_contact));
        Fragment rule = tab(activity, R.id.action_tab_rule, RuleRhymeFragment.class);
        assertEquals(RuleInfoActivity.class.getName(), plus(activity, rule, R.id.action_add_rule));
    }
}
