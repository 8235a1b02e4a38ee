/*
 * Checks that PoemUtil.loadFromDatabase fills in each word's reading from the rhyme book database
 * before a RuleGraph checks the poem against the sample rule. checkAfterLoad wipes the given
 * readings first, so a pass can only come from the database. It collects every non-INFO message as
 * an error and returns them to the test.
 */
package shanks.scgl.factory.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.common.app.Application;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.core.rule.MessageItem;
import shanks.scgl.core.rule.RuleGraph;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.Factory;

/** A poem whose readings are refreshed from the rhyme book database, then checked by its rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoemUtilTest {

    @Before
    public void setUp() {
        Factory.setup();
    }

    /** Every word read as tone 1, group "?": only the database gives the real readings. */
    private static List<String> checkAfterLoad(String... lines) throws Exception {
        String[] blank = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // Each word is written as character:digit:group. The pattern rewrites any one-digit
            // value and its group, e.g. "白:2:x" becomes "白:1:?", so nothing of the written reading
            // survives into the check.
            blank[i] = lines[i].replaceAll(":[0-9]:[^ ]+", ":1:?");
        }
        PoemBean poem = DataTestSupport.poem(blank);
        PoemUtil.loadFromDatabase(poem);
        RuleGraph graph = new RuleGraph(DataTestSupport.rule());
        CheckResult result = graph.checkWithAllPaths(poem);
        List<String> errors = new ArrayList<>();
        for (MessageItem item : graph.getResultMessages()) {
            if (item.getResult() != CheckResult.INFO) {
                errors.add(item.getMessage());
            }
        }
        // The overall result must agree with the message list: PASS exactly when no non-INFO
        // message was produced, ERROR otherwise. The messages are shown if the assertion fails.
        assertEquals(errors.toString(), errors.isEmpty() ? CheckResult.PASS : CheckResult.ERROR, result);
        return errors;
    }

    @Test
    public void rightPoemPassesAndWrongOneIsReported() throws Exception {
        assertEquals(new ArrayList<String>(), checkAfterLoad(DataTestSupport.DENG_GUAN_QUE_LOU));

        String[] wrong = DataTestSupport.DENG_GUAN_QUE_LOU.clone();
        // This replaces the second character of the second poem line with 海 and gives every word
        // digit 0. The reload must overwrite these before the check reports the real tone of 海 in
        // the second poem line, second place.
        wrong[1] = "黄:0:? 海:0:? 入:0:? 海:0:? 流:0:?";
        List<String> errors = checkAfterLoad(wrong);
        assertTrue(errors.toString(), errors.contains("第2行第2字应为平,【海】字为仄"));
    }
}
