/*
 * Registers a user through the SignedIn rule, stores a rule and then one poem locally, runs one
 * SyncTask on a Robolectric-built SyncService, and checks that the list of updated poems empties
 * and that the cloud poem count becomes one.
 */
package shanks.scgl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.activities.SignedIn;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;

/** The background sync sends the signed-in user's changed local poems to the server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTaskTest {
    @Rule
    public final SignedIn net = new SignedIn();

    @Test
    public void changedPoemsAreSynced() throws Exception {
        net.register("13900000005", "杜牧");
        RuleHelper.save(DataTestSupport.rule());
        // Each save is followed by polling with await, so the poem is saved only once the rule
        // with key wj can be read locally.
        DataTestSupport.await(() -> RuleHelper.findFromLocal("wj") != null);
        assertTrue(PoemHelper.save(DataTestSupport.poem(), "唐诗"));
        DataTestSupport.await(() -> PoemHelper.getUpdated().size() == 1);

        new SyncTask(Robolectric.buildService(SyncService.class).get()).run();
        DataTestSupport.await(() -> PoemHelper.getUpdated().isEmpty());
        assertEquals(1, PoemHelper.getCloudPoemCount());
    }
}
