/*
 * Drives AboutActivity and FeedbackActivity under Robolectric, with a SignedIn rule that can
 * register a user. One test taps the three About rows and checks each started intent; it builds
 * the rights page from its intent so it can read the title. The other test submits feedback and a
 * complaint through the shared submit helper and waits for the success toast. The main looper is
 * idled after each step, so posted work finishes before the next assertion.
 */
package shanks.scgl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import shanks.scgl.R;
import shanks.scgl.activities.social.FeedbackActivity;
import shanks.scgl.common.activity.OnlineWebViewActivity;
import shanks.scgl.factory.DataTestSupport;

/** About: help, privacy and user rights; feedback (under ten characters refused) and a complaint. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Only feedbackAndComplaint calls register on this rule, so the page tests run without a
     * registered user.
     */
    @Rule
    public final SignedIn net = new SignedIn();

    @Test
    public void aboutPagesOpen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.lay_help).performClick();
        Intent help = shadowOf(about).getNextStartedActivity();
        // The help row starts a page whose TYPE extra is 9. Here 0 is the default for a missing
        // extra, so 0 would mean the extra was never set.
        assertEquals(9, help.getIntExtra("TYPE", 0));
        // Idling lets the click's posted work settle before the next row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.lay_privacy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(OnlineWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.lay_user_rights).performClick();
        Intent rights = shadowOf(about).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), rights.getComponent().getClassName());
        // Robolectric does not run started intents on its own, so the page is built from this one
        // to check that its extras set the title.
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, rights).setup().get();
        assertEquals(about.getString(R.string.user_rights), page.getTitle().toString());
    }

    /**
     * Builds FeedbackActivity with the given TYPE and REF w1, types the text into the field nested
     * in metContent, and presses submit. TYPE 0 is feedback and 1 a complaint, as the title check
     * in the test shows.
     */
    private FeedbackActivity submit(int type, String text) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("TYPE", type).putExtra("REF", "w1");
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.metContent).findViewById(R.id.etContent)).setText(text);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void feedbackAndComplaint() throws Exception {
        net.register("13900000003", "王昌龄");
        FeedbackActivity tooShort = submit(0, "太短了");
        // 太短了 has three characters, under ten, so the hint toast shows and the page stays open.
        assertEquals(tooShort.getString(R.string.prompt_feedback_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(tooShort.isFinishing());

        // Fifteen characters, punctuation included, pass the check. The page finishes at once,
        // while the success toast comes later, hence await.
        FeedbackActivity feedback = submit(0, "希望能加入更多的韵书选择，谢谢");
        assertTrue(feedback.isFinishing());
        DataTestSupport.await(() -> feedback.getString(R.string.prompt_submit_succeed).equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the toasts makes the next await see only the complaint's own success toast, not
        // the one left by the feedback.
        ShadowToast.reset();
        FeedbackActivity complaint = submit(1, "这条帖子抄袭了别人的作品，请处理");
        assertEquals(complaint.getString(R.string.action_complain), complaint.getTitle().toString());
        DataTestSupport.await(() -> complaint.getString(R.string.prompt_submit_succeed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
