package shanks.scgl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.activities.SignedIn;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.server.ReplacementServer;

/** The background sync sends the signed-in user's changed local poems to the server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTaskTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    @Test
    public void changedPoemsAreSynced() throws Exception {
        SignedIn.register(server, "13900000005", "杜牧");
        RuleHelper.save(DataTestSupport.rule());
        DataTestSupport.await(() -> RuleHelper.findFromLocal("wj") != null);
        assertTrue(PoemHelper.save(DataTestSupport.poem(), "唐诗"));
        DataTestSupport.await(() -> PoemHelper.getUpdated().size() == 1);

        new SyncTask(Robolectric.buildService(SyncService.class).get()).run();
        DataTestSupport.await(() -> PoemHelper.getUpdated().isEmpty());
        assertEquals(1, PoemHelper.getCloudPoemCount());
    }
}
