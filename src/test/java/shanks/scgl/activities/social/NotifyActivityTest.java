/*
 * Checks the notification and footprint screens against a ReplacementServer that is started and
 * stopped around each test. In one test a second user comments twice on the first user's essay,
 * once with an @ of the first user's name, and likes it. The first user then signs back in and
 * expects two, one and one items on NotifyActivity's first three tabs. In the other test one user
 * visits another's page, and the visit must appear on FootPrintActivity's third tab. The page
 * helper selects a tab and idles the looper before it reads that tab's list.
 */
package shanks.scgl.activities.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.PeopleSupport.awaitItems;
import static shanks.scgl.factory.PeopleSupport.register;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.PeopleSupport;
import shanks.scgl.factory.data.helper.CommentHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.CommentCreateModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.presenter.BaseContract;
import shanks.scgl.server.ReplacementServer;

/** Comments, likes and mentions to me (NotifyActivity); my visits (FootPrintActivity). */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {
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

    /** The list of the pager's page, shown first. */
    private static RecyclerAdapter<?> page(ViewPager pager, int index) {
        // Selecting the tab and idling the looper lets its fragment be created and start loading
        // before its adapter is read.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // Each page fragment is cast to BaseContract.RecyclerView to reach its adapter without its
        // concrete class.
        return ((BaseContract.RecyclerView<?, ?>) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index))
                .getRecyclerAdapter();
    }

    @Test
    public void commentsLikesAndMentionsToMe() throws Exception {
        register(server, "13700000031", "李白");
        String wid = PeopleSupport.essay("床前明月光");
        register(server, "13700000032", "杜甫");
        CommentHelper.comment(new CommentCreateModel(wid, "0", "好诗"));
        // The second comment carries an @ of the first user's name.
        CommentHelper.comment(new CommentCreateModel(wid, "0", "@李白 再来一首"));
        WeiboHelper.zan(wid, true);

        // Signs back in as the essay's author, so the notifications read are that user's.
        PeopleSupport.login("13700000031");
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        // Tabs are shown and awaited one at a time: two items on tab 0 and one each on tabs 1 and
        // 2.
        awaitItems(page(notify.viewPager, 0), 2);
        awaitItems(page(notify.viewPager, 1), 1);
        awaitItems(page(notify.viewPager, 2), 1);
    }

    @Test
    public void myVisitsInTheFootprint() throws Exception {
        User li = register(server, "13700000031", "李白");
        register(server, "13700000032", "杜甫");
        // Opening the profile with VIEW_TYPE 1 as the second user records a visit, and the await
        // below confirms the server lists it in iVisit.
        Robolectric.buildActivity(PersonalActivity.class, new Intent()
                .putExtra("BOUND_KEY_ID", li.getId()).putExtra("VIEW_TYPE", 1)).setup();
        DataTestSupport.await(() -> !NetWork.remote().iVisit(0, 0).execute().body().getResult().isEmpty());

        FootPrintActivity footprint = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        // Tab 2 of the footprint lists the current user's visits, and its one item must have the
        // first user as the visited user.
        RecyclerAdapter<?> visits = page(footprint.viewPager, 2);
        awaitItems(visits, 1);
        assertEquals(li.getId(), ((shanks.scgl.factory.model.db.scgl.Visitor) visits.getItems().get(0)).getVisited().getId());
    }
}
