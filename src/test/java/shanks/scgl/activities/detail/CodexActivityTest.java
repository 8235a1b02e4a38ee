/*
 * Tests the rule detail page CodexActivity against a rule store run by RuleStoreSupport. One user
 * publishes rule wj; publishedByAnother also removes the local copy and registers a second user,
 * so the page sees someone else's rule that is not stored on this device. Each test checks
 * btnOperation's label to confirm which action is offered, clicks it, and waits for the next
 * label. Download and update both lead to creation, while set-off and set-on alternate for the
 * owner. Results are checked on the network copy, on the local database, or by reopening the page.
 */
package shanks.scgl.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.willy.ratingbar.BaseRatingBar;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.RuleStoreSupport;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.frags.assist.MarkFragment;

/** A rule's page: download and write with it, update it, take it off and on line, mark it. */
@RunWith(RobolectricTestRunner.class)
public class CodexActivityTest {
    private final RuleStoreSupport support = new RuleStoreSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Copies the shared test rule with a different help text, so a second publish carries changed
     * content.
     */
    private static RuleBean rule(String help) throws Exception {
        RuleBean bean = DataTestSupport.rule();
        bean.setHelp(help);
        return bean;
    }

    /** 李白 publishes 五言绝句 from another phone; 杜甫 is logged in here. */
    private void publishedByAnother() throws Exception {
        support.register("13800000001", "李白");
        support.publish(rule("仄起五绝"), "第一版：五言绝句仄起");
        // This leaves the local store without a copy of wj when the second user opens the page.
        RuleStoreSupport.dropLocal("wj");
        support.register("13800000002", "杜甫");
    }

    /** The page as CodexActivity.launchById opens it, once the rule and its marks are loaded. */
    private static CodexActivity open() throws Exception {
        // launchById needs a starting activity; the intent it starts is taken from that activity's
        // shadow and used to build the real page.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CodexActivity.launchById(home, "wj");
        Intent intent = shadowOf(home).getNextStartedActivity();
        CodexActivity activity = Robolectric.buildActivity(CodexActivity.class, intent).setup().get();
        // ruleCard is set once the rule has loaded, and callers read it directly.
        await(() -> activity.ruleCard != null);
        return activity;
    }

    private static void operate(CodexActivity activity, int label) throws Exception {
        // Asserting the label first makes a test fail when the page is in an unexpected state,
        // instead of clicking whatever action happens to be offered.
        assertEquals(activity.getString(label), activity.btnOperation.getText().toString());
        activity.btnOperation.performClick();
    }

    private static void awaitLabel(CodexActivity activity, int label) throws Exception {
        // The label changes asynchronously after an operation completes, so this polls until it
        // matches.
        await(() -> activity.getString(label).equals(activity.btnOperation.getText().toString()));
    }

    @Test
    public void downloadItThenWriteAPoemWithIt() throws Exception {
        publishedByAnother();
        CodexActivity activity = open();
        operate(activity, R.string.label_download);
        awaitLabel(activity, R.string.label_creation);
        // After one download, the server's download count is 1.
        assertEquals(1, RuleHelper.findFromNetwork("wj").getDownload());

        operate(activity, R.string.label_creation);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The poem to write is handed over through the application's currentPoem, not the intent,
        // and it carries the rule id.
        PoemBean poem = ((ScglApplication) activity.getApplication()).currentPoem.getPoemBean();
        assertEquals("wj", poem.getRuleID());
        Poem3Activity editor = Robolectric.buildActivity(Poem3Activity.class, intent).setup().get();
        // Runs main-looper tasks posted with up to 300 ms delay, so the editor has set up its rule
        // checker before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals("五言绝句", editor.ruleChecker.getRuleBean().getName());
    }

    @Test
    public void updateItAfterTheAuthorPublishesANewVersion() throws Exception {
        publishedByAnother();
        CodexActivity activity = open();
        operate(activity, R.string.label_download);
        awaitLabel(activity, R.string.label_creation);
        String first = RuleHelper.findFromLocal("wj").getLocalHash();

        support.login("13800000001");
        // The author publishes a second version, and the second user logs back in to see it.
        support.publish(rule("仄起五绝，二四句押平声韵"), "第二版：补充押韵说明");
        support.login("13800000002");
        // The local rule's hash is set back to the first download's value, so the local copy
        // matches the first version while the server holds the second.
        Rule mine = RuleHelper.findFromLocal("wj");
        mine.setLocalHash(first);
        DbHelper.save(Rule.class, mine);
        // Polls until the saved hash reads back before the page is reopened.
        await(() -> first.equals(RuleHelper.findFromLocal("wj").getLocalHash()));

        activity = open();
        operate(activity, R.string.label_update);
        awaitLabel(activity, R.string.label_creation);
        // After the update, the local hash differs from the first one and the card shows the
        // second version's log.
        assertNotEquals(first, RuleHelper.findFromLocal("wj").getLocalHash());
        assertEquals("第二版：补充押韵说明", activity.ruleCard.getLog());
    }

    @Test
    public void takeYourOwnRuleOfflineAndOnline() throws Exception {
        support.register("13800000001", "李白");
        support.publish(rule("仄起五绝"), "第一版：五言绝句仄起");
        // The author opens their own rule: btnOpenOrMark reads open rather than offering a mark,
        // and btnOperation offers to take the rule off line.
        CodexActivity activity = open();
        assertEquals(activity.getString(R.string.open), activity.btnOpenOrMark.getText().toString());
        operate(activity, R.string.label_set_rule_off);
        awaitLabel(activity, R.string.label_set_rule_on);
        // The server's status reads 2 while the rule is off line and 1 once it is back on line.
        assertEquals(2, RuleHelper.findFromNetwork("wj").getStatus());
        operate(activity, R.string.label_set_rule_on);
        awaitLabel(activity, R.string.label_set_rule_off);
        assertEquals(1, RuleHelper.findFromNetwork("wj").getStatus());
    }

    /** A finger down and up at (x, y) on the view. */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void markARuleAndReadTheMarks() throws Exception {
        publishedByAnother();
        CodexActivity activity = open();
        activity.btnOpenOrMark.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MarkFragment.class.getName())).getDialog();
        BaseRatingBar stars = sheet.findViewById(R.id.rating_bar);
        // One star's width is the progress drawable's intrinsic width, and the bar must be five of
        // them wide within half a pixel for the tap position below to map onto stars.
        float star = stars.getProgressDrawable().getIntrinsicWidth();
        assertEquals(5 * star, stars.getWidth(), 0.5f);
        // The tap lands at 3.5 star widths; the reopened page expects the rule's mark to read 4.
        tap(stars, 3.5f * star, stars.getHeight() / 2f);
        ((EditText) sheet.findViewById(R.id.edit_content)).setText("平仄工整");
        sheet.findViewById(R.id.btn_ok).performClick();
        // The page's mark list shows the new mark once the server has accepted it.
        await(() -> activity.markAdapter.getItemCount() == 1);

        // A fresh page reloads the rule and its marks; with only one mark, the rule's mark equals
        // it.
        CodexActivity again = open();
        await(() -> again.markAdapter.getItemCount() == 1);
        assertEquals("平仄工整", again.markAdapter.getItems().get(0).getContent());
        assertEquals(4f, again.ruleCard.getMark(), 0.01f);
    }
}
