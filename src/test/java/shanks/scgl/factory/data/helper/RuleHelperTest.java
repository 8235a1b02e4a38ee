/*
 * Saves the sample rule with RuleHelper and waits until its row is found by id "wj". It then
 * checks the row's name, type and recommended book. It also checks that the file behind the row
 * does not hold readable text, while readFile still turns that file back into the same rule with
 * four compact lines.
 */
package shanks.scgl.factory.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static shanks.scgl.factory.DataTestSupport.await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.utils.FileUtil;

/** Saving a rule writes an encrypted .gl file and a row; the file reads back to the same rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuleHelperTest {

    @Before
    public void setUp() {
        Factory.setup();
    }

    @Test
    public void savedRuleReadsBackFromItsEncryptedFile() throws Exception {
        assertTrue(RuleHelper.save(DataTestSupport.rule()));
        // The save's result is checked at once, but the row is only polled for afterwards, so the
        // lookup below runs once it exists.
        await(() -> RuleHelper.findFromLocal("wj") != null);

        Rule rule = RuleHelper.findFromLocal("wj");
        assertEquals("五言绝句", rule.getName());
        assertEquals("TS", rule.getType());
        assertEquals("PSY", rule.getRecommend());
        File file = RuleHelper.getRuleFile(rule);
        String stored = FileUtil.readFile(file);
        // This is a substring check only: it fails if the file holds readable text containing
        // "Rule", but it says nothing else about how the file is encoded.
        assertFalse(stored.contains("Rule"));

        RuleBean back = RuleHelper.readFile(file);
        assertEquals("wj", back.getRuleID());
        assertEquals("五言绝句", back.getName());
        // Four compact lines, one per line of the quatrain the rule describes.
        assertEquals(4, back.getCompactLines().size());
    }
}
