/*
 * Checks the draft store through DraftHelper alone. A draft saved under key "w1" as an essay is
 * found only under that type. A second save with the same key and type leaves the new content
 * under the same key, and a delete makes find return null.
 */
package shanks.scgl.factory.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static shanks.scgl.factory.DataTestSupport.await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.db.scgl.Draft;

/** A draft is kept per key and type; saving again replaces it, deleting removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DraftHelperTest {

    @Before
    public void setUp() {
        Factory.setup();
    }

    @Test
    public void draftIsSavedReplacedAndRestored() throws Exception {
        DraftHelper.save("w1", "春眠不觉晓", Draft.TYPE_ESSAY);
        // The check is polled with await rather than asserted directly, so it holds even if the
        // save lands a little later. The delete below is asserted with no wait.
        await(() -> DraftHelper.find("w1", Draft.TYPE_ESSAY) != null);
        assertNull(DraftHelper.find("w1", Draft.TYPE_BLOG));

        DraftHelper.save("w1", "处处闻啼鸟", Draft.TYPE_ESSAY);
        // This waits on the new content, not on non-null, because the first draft already makes
        // find return non-null.
        await(() -> "处处闻啼鸟".equals(DraftHelper.find("w1", Draft.TYPE_ESSAY).getContent()));
        assertEquals("w1", DraftHelper.find("w1", Draft.TYPE_ESSAY).getKey());

        DraftHelper.delete("w1", Draft.TYPE_ESSAY);
        assertNull(DraftHelper.find("w1", Draft.TYPE_ESSAY));
    }
}
