/*
 * Saves rule wj locally, opens PublishRuleActivity for it, and presses publish twice. The first
 * press uses a log too short to accept: it only shows a toast and leaves the server without the
 * rule. The second uses a longer log and finishes the activity. The published card is then checked
 * for its log and help, and the local rule file is deleted and downloaded again from the card.
 */
package shanks.scgl.activities.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shanks.scgl.R;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.RuleStoreSupport;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.card.RuleCard;

/** A rule saved by the rule editor, published with its update log. */
@RunWith(RobolectricTestRunner.class)
public class PublishRuleActivityTest {
    private final RuleStoreSupport support = new RuleStoreSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void publishARuleWithAnUpdateLog() throws Exception {
        support.register("13800000001", "李白");
        RuleBean bean = DataTestSupport.rule();
        bean.setHelp("仄起五绝，二四句押平声韵");
        // The rule is saved before the activity opens, because the activity receives only its id.
        RuleHelper.save(bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishRuleActivity.class)
                .putExtra("RULE_ID", "wj");
        ActivityController<PublishRuleActivity> controller = Robolectric.buildActivity(PublishRuleActivity.class, intent);
        PublishRuleActivity activity = controller.setup().get();
        // The rule loads asynchronously; once it arrives, the rich-text view shows one item.
        await(() -> activity.rule != null);
        assertEquals(1, activity.txtRich.adapter.getItemCount());

        activity.editLog.setText("初版");
        activity.findViewById(R.id.btn_publish).performClick();
        // The short log is rejected with the data_log_no_sufficient_word toast, and the server
        // still has no rule wj.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.data_log_no_sufficient_word), ShadowToast.getTextOfLatestToast());
        assertNull(RuleHelper.findFromNetwork("wj"));

        activity.editLog.setText("第一版：五言绝句仄起，二四句押韵");
        activity.findViewById(R.id.btn_publish).performClick();
        await(activity::isFinishing);
        RuleCard card = RuleHelper.findFromNetwork("wj");
        assertEquals("第一版：五言绝句仄起，二四句押韵", card.getLog());
        // contains, rather than equals: the published help must include the saved help text.
        assertTrue(card.getHelp().contains(bean.getHelp()));
        // Deleting the local file first means the non-null result below comes from a download, not
        // from a file left behind by publishing.
        new File(RuleHelper.getRuleFile(card.toRule()).getPath()).delete();
        assertNotNull(RuleHelper.downloadFile(card));
    }
}
