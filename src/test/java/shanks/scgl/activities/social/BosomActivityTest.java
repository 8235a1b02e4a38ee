/*
 * Checks both tabs of BosomActivity against a ReplacementServer that is started before and stopped
 * after each test. One user posts an essay, and a second user likes it and is made VIP. The first
 * tab must then list the author, and the second must list the VIP. The second tab is selected
 * before its list is awaited.
 */
package shanks.scgl.activities.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.PeopleSupport.awaitItems;
import static shanks.scgl.factory.PeopleSupport.register;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.factory.PeopleSupport;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.frags.social.BosomFragment;
import shanks.scgl.server.ReplacementServer;

/** The talent list (users whose posts were liked) and the VIP list. */
@RunWith(RobolectricTestRunner.class)
public class BosomActivityTest {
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
    public void talentAndVipLists() throws Exception {
        // The first user is registered and then posts the essay that will be liked.
        User li = register(server, "13700000021", "李白");
        String wid = PeopleSupport.essay("床前明月光");
        User du = register(server, "13700000022", "杜甫");
        // The like is sent after the second user has registered, so it comes from that user; this
        // is what puts the author on the talent list.
        WeiboHelper.zan(wid, true);
        // The user is made an admin on the server before openVip is called for that same id.
        server.setAdmin(du.getId());
        UserHelper.openVip(du.getId());

        BosomActivity bosom = Robolectric.buildActivity(BosomActivity.class).setup().get();
        BosomActivity.BosomPagerAdapter tabs = (BosomActivity.BosomPagerAdapter) bosom.viewPager.getAdapter();
        // The talent tab's fragment; its adapter is awaited until it holds one user.
        BosomFragment talents = (BosomFragment) tabs.getItem(0);
        awaitItems(talents.getRecyclerAdapter(), 1);
        assertEquals(li.getId(), talents.getRecyclerAdapter().getItems().get(0).getId());
        // Selecting the second tab and idling the looper lets that page start loading before its
        // list is awaited.
        bosom.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        BosomFragment vips = (BosomFragment) tabs.getItem(1);
        awaitItems(vips.getRecyclerAdapter(), 1);
        assertEquals(du.getId(), vips.getRecyclerAdapter().getItems().get(0).getId());
    }
}
