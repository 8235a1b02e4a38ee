/*
 * Registers two users on the signed-in server, follows only one, and opens RepositoryActivity with
 * the TYPE extra for the contacts list. The list must show exactly the followed user. Clicks lead
 * to two screens: the row opens MessageActivity with the user's id as KEY_RECEIVER_ID, and the
 * portrait opens PersonalActivity with it as BOUND_KEY_ID.
 */
package shanks.scgl.frags.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.PeopleSupport.register;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import shanks.scgl.R;
import shanks.scgl.activities.MessageActivity;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.activities.SignedIn;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.PeopleSupport;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * The contacts list of the Message tab's "+" menu: the people I follow; a tap on the row opens the
 * chat, one on the portrait the user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void followedUserIsListedAndOpensAChat() throws Exception {
        User li = register(signedIn.server, "13700000031", "李白");
        // The second user is registered but not followed, so a one-row list shows that only
        // followed users appear.
        register(signedIn.server, "13700000032", "杜甫");
        PeopleSupport.Result<UserCard> followed = new PeopleSupport.Result<>();
        UserHelper.follow(li.getId(), followed);
        // The follow must finish before the activity starts, or the list could be built without
        // it.
        DataTestSupport.await(() -> followed.done);

        // as MainActivity's action_contact starts it
        Intent intent = new Intent().putExtra("TYPE", RepositoryActivity.DEFAULT_ID + 1);
        RepositoryActivity repo = Robolectric.buildActivity(RepositoryActivity.class, intent).setup().get();
        RecyclerView list = repo.findViewById(R.id.view_recycler);
        // the fragment starts its presenter after 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one-second idle covers the presenter's delay; the loading that follows is still
        // polled with await.
        DataTestSupport.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("李白", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        // Both taps go through PeopleSupport.click, and each started activity is taken in turn
        // with getNextStartedActivity, so the row's intent is read before the portrait's.
        PeopleSupport.click(repo, row);
        Intent chat = shadowOf(repo).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(li.getId(), chat.getStringExtra("KEY_RECEIVER_ID"));
        PeopleSupport.click(repo, row.findViewById(R.id.img_portrait));
        Intent page = shadowOf(repo).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(li.getId(), page.getStringExtra("BOUND_KEY_ID"));
    }
}
