/*
 * Checks that PiazzaActivity pages a board's posts against a ReplacementServer that is started and
 * stopped around each test. Twenty-one essays are posted straight through the remote API, and the
 * first load shows 20 of them. A load against a stopped server fails. It is followed by a load
 * against the real server that brings the count to 21. Boards 10 and 3 must show their own titles.
 */
package shanks.scgl.activities.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shanks.scgl.R;
import shanks.scgl.activities.publish.WriteEssayActivityTest;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.presenter.weibo.PiazzaContract;
import shanks.scgl.frags.social.PiazzaFragment;
import shanks.scgl.server.ReplacementServer;

/** A board (the Social tab's 2: essays) loads its first page of posts, then the next one. */
@RunWith(RobolectricTestRunner.class)
public class PiazzaActivityTest {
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
    public void loadsABoardPageByPage() throws Exception {
        String anthId = WriteEssayActivityTest.signUpWithAnthology(server).getId();
        for (int i = 0; i < 21; i++) { // posted by another device: not in the local database
            EssayContent essay = new EssayContent();
            essay.setContent("第" + i + "首：行到水穷处，坐看云起时。");
            WeiboCreateModel model = new WeiboCreateModel();
            // Each essay goes out as type 2 into the signed-up user's anthology, and
            // encodeEssayContent is called before it is sent.
            model.setId("0"); model.setType(2); model.setAnthId(anthId); model.setEssayContent(essay);
            model.encodeEssayContent();
            NetWork.remote().weiboPublish(model).execute();
            // The 2 ms pause means no two posts are sent in the same millisecond.
            Thread.sleep(2);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PiazzaActivity.class).putExtra("TYPE", 2);
        PiazzaActivity activity = Robolectric.buildActivity(PiazzaActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.label_flower_1), activity.getTitle().toString());
        PiazzaFragment board = (PiazzaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_container);
        // The first page holds 20 of the 21 posts.
        await(() -> board.adapter.getItems().size() == 20);

        // a fetch that fails (the server is gone) does not stop the next one
        ReplacementServer gone = ReplacementServer.start(0);
        // A server is started only for its address and then stopped, so the next load is sent to
        // an address with nothing behind it.
        NetWork.setBaseUrl(gone.baseUrl());
        gone.stop();
        ((PiazzaContract.Presenter) board.presenter).load();
        // Sleeps a second for the failing request, then idles the looper so the failure is handled
        // before the real server's URL is restored.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        NetWork.setBaseUrl(server.baseUrl());

        ((PiazzaContract.Presenter) board.presenter).load(); // the list scrolled to its end
        // The 21st post arrives with the second load, and the count of exactly 21 shows that the
        // failed load neither blocked the list nor added to it.
        await(() -> board.adapter.getItems().size() == 21);

        // the Social tab's 曲 (10) and 联 (3) boards carry their own titles
        intent.putExtra("TYPE", 10);
        // The same intent is reused with only TYPE changed, so each board's title comes from its
        // type alone.
        assertEquals("曲", Robolectric.buildActivity(PiazzaActivity.class, intent).setup().get().getTitle().toString());
        intent.putExtra("TYPE", 3);
        assertEquals("对联", Robolectric.buildActivity(PiazzaActivity.class, intent).setup().get().getTitle().toString());
    }
}
