/*
 * Opens PersonalActivity for a user id and a view type given as extras, after registering users on
 * a ReplacementServer that each test starts and stops, and checks the fragment placed in
 * lay_container. The follow test watches the follow button's label and confirms each change
 * through the server's userFind result; the feed test follows through UserHelper, then reads the
 * circle and fans adapters once they hold an item.
 */
package shanks.scgl.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static shanks.scgl.factory.PeopleSupport.awaitItems;
import static shanks.scgl.factory.PeopleSupport.register;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.R;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.PeopleSupport;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.frags.personal.CircleFragment;
import shanks.scgl.frags.personal.FansFragment;
import shanks.scgl.server.ReplacementServer;

/** The profile's follow button, the fans list and the circle feed. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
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

    /**
     * Builds the activity through setup, so the fragment in the container already has its view
     * when it is returned.
     */
    private Fragment open(String id, int type) {
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class, new Intent()
                .putExtra("BOUND_KEY_ID", id).putExtra("VIEW_TYPE", type)).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.lay_container);
    }

    @Test
    public void followAndUnfollowFromTheProfile() throws Exception {
        User li = register(server, "13700000011", "李白");
        register(server, "13700000012", "杜甫");
        Fragment profile = open(li.getId(), 1);
        TextView follow = profile.getView().findViewById(R.id.btn_follow);
        String on = profile.getString(R.string.label_followed), off = profile.getString(R.string.label_un_follow);
        // The label is set once the user's data has loaded, so the test waits for the not-followed
        // text before clicking.
        DataTestSupport.await(() -> off.contentEquals(follow.getText()));
        assertEquals("李白", ((TextView) profile.getView().findViewById(R.id.txt_name)).getText().toString());

        PeopleSupport.click(profile.getActivity(), follow);
        DataTestSupport.await(() -> on.contentEquals(follow.getText()));
        // Checks the server state, not just the label: a nonzero followId means the follow is
        // stored, and 0 after the second click means it was removed.
        assertNotEquals(0, NetWork.remote().userFind(li.getId()).execute().body().getResult().getFollowId());
        PeopleSupport.click(profile.getActivity(), follow);
        DataTestSupport.await(() -> off.contentEquals(follow.getText()));
        assertEquals(0, NetWork.remote().userFind(li.getId()).execute().body().getResult().getFollowId());
    }

    @Test
    public void fansListAndCircleFeed() throws Exception {
        User li = register(server, "13700000011", "李白");
        PeopleSupport.essay("床前明月光");
        User du = register(server, "13700000012", "杜甫");
        PeopleSupport.Result<UserCard> followed = new PeopleSupport.Result<>();
        // The Result callback's done flag is awaited so the circle feed is opened only after the
        // follow request has been answered.
        UserHelper.follow(li.getId(), followed);
        DataTestSupport.await(() -> followed.done);

        CircleFragment circle = (CircleFragment) open(du.getId(), 3);
        awaitItems(circle.adapter, 1);
        // The single item is the essay posted right after the first registration.
        assertEquals("床前明月光", circle.adapter.getItems().get(0).getSummary());

        // The fans list is read while logged in with the first user's phone; its one entry must be
        // the second user, who followed it.
        PeopleSupport.login("13700000011");
        FansFragment fans = (FansFragment) open(li.getId(), 2);
        awaitItems(fans.adapter, 1);
        assertEquals(du.getId(), fans.adapter.getItems().get(0).getId());
    }
}
