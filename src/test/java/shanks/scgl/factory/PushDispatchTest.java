/*
 * Feeds push payloads to Factory.dispatchPush and checks the local database. Each payload wraps
 * one entity of type 200 whose content is a JSON message card. The message gets stored, and a
 * Session keyed by the sender is created or updated with the message's content, an unread count
 * and the sender's name as title. setUp logs in as "me" by setting the account fields directly and
 * stores both users first.
 */
package shanks.scgl.factory;

import static org.junit.Assert.assertEquals;
import static shanks.scgl.factory.DataTestSupport.await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.MessageHelper;
import shanks.scgl.factory.data.helper.SessionHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;

/** A pushed message is stored and opens (or updates) the sender's session with one unread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushDispatchTest {

    @Before
    public void setUp() throws Exception {
        Factory.setup();
        Account.getInstance().userId = "me";
        Account.getInstance().token = "t";
        User me = new User();
        me.setId("me");
        User friend = new User();
        friend.setId("u2");
        friend.setName("杜甫");
        // Saving is asynchronous, so the test waits until the sender is readable before any push
        // names it.
        DbHelper.save(User.class, me, friend);
        await(() -> UserHelper.findFromLocal("u2") != null);
    }

    @Test
    public void pushedMessageOpensSessionWithOneUnread() throws Exception {
        // The card is a JSON string inside the payload's content. In the Java literal, \\\"
        // becomes \" in the payload, which the outer JSON parse turns into a quote within the
        // content string.
        String card = "{\\\"id\\\":\\\"m1\\\",\\\"senderId\\\":\\\"u2\\\",\\\"receiverId\\\":\\\"me\\\",\\\"type\\\":1,"
                + "\\\"content\\\":\\\"你好\\\",\\\"createAt\\\":\\\"2020-01-02T03:04:05.000\\\"}";
        Factory.dispatchPush("{\"id\":\"p1\",\"entities\":[{\"type\":200,\"content\":\"" + card + "\"}]}");
        // dispatchPush stores the message later, so the session lookup is polled.
        await(() -> SessionHelper.findFromLocal("u2") != null);

        Message message = MessageHelper.findFromLocal("m1");
        assertEquals("u2", message.getSender().getId());
        assertEquals("me", message.getReceiver().getId());
        Session session = SessionHelper.findFromLocal("u2");
        assertEquals(1, session.getUnReadCount());
        assertEquals("你好", session.getContent());
        assertEquals("杜甫", session.getTitle());

        // the same message pushed again (push and sync both deliver it) is not counted twice
        Factory.dispatchPush("{\"id\":\"p2\",\"entities\":[{\"type\":200,\"content\":\"" + card + "\"}]}");
        // The second card, m2, has a later time and new content. The unread count must reach 2,
        // not 3, because the repeated m1 in p2 is not counted again.
        Factory.dispatchPush("{\"id\":\"p3\",\"entities\":[{\"type\":200,\"content\":\""
                + card.replace("m1", "m2").replace("你好", "再会").replace("03:04:05", "03:04:06") + "\"}]}");
        // The wait is on the last push's content, since the session is updated asynchronously.
        await(() -> "再会".equals(SessionHelper.findFromLocal("u2").getContent()));
        assertEquals(2, SessionHelper.findFromLocal("u2").getUnReadCount());
    }
}
