/*
 * Runs the Message tab end to end against a ReplacementServer started for each test. The server is
 * set as NetWork's base url in setUp and cleared in tearDown. pushFrom logs in as the friend and
 * posts a message straight to the server, logs back in as the receiver, then fetches the unarrived
 * push cards. It hands each card to MessageReceiver as a pass-through intent. The test checks the
 * stored session and its unread count, the notify broadcast, the tab's row after a second push,
 * and deletion through the long-press menu.
 */
package shanks.scgl.frags.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shanks.scgl.MessageReceiver;
import shanks.scgl.R;
import shanks.scgl.activities.MainActivity;
import shanks.scgl.activities.MessageActivityTest;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.data.helper.SessionHelper;
import shanks.scgl.factory.model.api.PushCard;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.message.MsgCreateModel;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.utils.BroadCastUtil;
import shanks.scgl.server.ReplacementServer;

/**
 * The Message tab: a friend's message, handed over by the push stand-in, opens a session (stored,
 * listed, notified); a second one updates it live; a long press deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveFragmentTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        // The base url is cleared before the server stops, so NetWork does not keep pointing at
        // this test's server.
        NetWork.setBaseUrl(null);
        server.stop();
    }

    /** The friend writes to me on the server; I log in and the server's pushes reach MessageReceiver. */
    private void pushFrom(String friendPhone, String myPhone, String myId, String text) throws Exception {
        // The order of log-ins matters. The message is sent while logged in as the friend, and the
        // unarrived pushes are fetched while logged in as the receiver, so each call runs as the
        // right user.
        login(friendPhone);
        // straight to the server: the friend writes from another device
        NetWork.remote().msgPush(new MsgCreateModel(myId, MsgCreateModel.RECEIVER_TYPE_NONE, 1, text, null)).execute();
        login(myPhone);
        Application app = RuntimeEnvironment.getApplication();
        // Each card is serialized with the app's Gson and wrapped by the push library's
        // messageIntent as a pass-through message, so MessageReceiver parses it as it would a
        // delivered push.
        for (PushCard card : NetWork.remote().unArrivePushes().execute().body().getResult())
            new MessageReceiver().onReceive(app, PushMessageReceiver.messageIntent(
                    PushMessageReceiver.TYPE_PASS_THROUGH, Factory.getGson().toJson(card)));
    }

    private static void login(String phone) throws Exception {
        // A one-element array lets the anonymous callback set a flag that the enclosing method
        // polls through await. onDataNotAvailable leaves it false, so a failed log-in is only seen
        // as await never being satisfied.
        final boolean[] done = new boolean[1];
        AccountHelper.login(new LoginModel(null, phone, "secret1", null), new DataSource.Callback<User>() {
            @Override
            public void onDataLoaded(User user) {
                done[0] = true;
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        });
        await(() -> done[0]);
    }

    @Test
    public void pushedMessagesListedNotifiedAndDeleted() throws Exception {
        String friend = MessageActivityTest.register(server, "+86 13800000002", "杜甫").getId();
        String me = MessageActivityTest.register(server, "+86 13800000001", "李白").getId();
        pushFrom("+86 13800000002", "+86 13800000001", me, "明日同游");
        // The session is keyed by the friend's id; one pushed message gives it an unread count of
        // 1.
        await(() -> SessionHelper.findFromLocal(friend) != null);
        assertEquals(1, SessionHelper.findFromLocal(friend).getUnReadCount());
        // Three seconds of main-looper time lets work posted there with a delay run before the
        // broadcasts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent notify = null;
        // The last broadcast carrying the notify action is kept; if none was sent, notify stays
        // null.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("shanks.scgl.notify".equals(intent.getAction())) notify = intent;
        assertEquals(24592, notify.getIntExtra(BroadCastUtil.TYPE, 0));

        // the tab lists the stored session, and follows a new message live
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_tab_message);
        // Idling after the tab switch lets the fragment transaction commit, so findFragmentByTag
        // finds the fragment by its class name.
        shadowOf(Looper.getMainLooper()).idle();
        ActiveFragment tab = (ActiveFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ActiveFragment.class.getName());
        RecyclerView list = tab.getView().findViewById(R.id.view_recycler);
        // The list fills asynchronously, so its row count is polled; one friend gives exactly one
        // row.
        await(() -> list.getChildCount() == 1);
        TextView name = list.getChildAt(0).findViewById(R.id.txt_name);
        assertEquals("杜甫", name.getText().toString());
        // A second push from the same friend must update the existing row rather than add one. The
        // count therefore stays 1 while the content changes to the new text.
        pushFrom("+86 13800000002", "+86 13800000001", me, "江上相逢");
        await(() -> list.getChildCount() == 1 && "江上相逢".equals(((TextView) list.getChildAt(0)
                .findViewById(R.id.txt_content)).getText().toString()));
        // The new-message hint is visible because the session now has unread messages.
        assertTrue(list.getChildAt(0).findViewById(R.id.img_new_msg_hint).getVisibility() == View.VISIBLE);

        // long press, "删除会话"
        list.getChildAt(0).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the long-press menu is the delete item. The adapter empties first, then
        // the stored session is gone as well.
        menu.getListView().performItemClick(null, 0, 0);
        await(() -> tab.getRecyclerAdapter().getItemCount() == 0);
        assertNull(SessionHelper.findFromLocal(friend));
    }
}
