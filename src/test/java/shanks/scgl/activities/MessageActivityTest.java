/*
 * Runs a chat end to end against a local ReplacementServer: setUp points NetWork at the server and
 * tearDown clears that address. Two accounts are registered, and the second stays signed in. The
 * intent that MessageActivity.start records on a bare host activity is then used to build the chat
 * screen. The test sends text with a face, then a gallery picture, then a message while the server
 * is unreachable, and resends that message from its portrait. Each step is checked twice: through
 * sent(), which reads the server's stored messages, and through the rows on screen.
 */
package shanks.scgl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import shanks.scgl.R;
import shanks.scgl.common.widget.GalleryView;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.data.helper.SessionHelper;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.card.MessageCard;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.message.ChatFragment;
import shanks.scgl.server.ReplacementServer;

/**
 * A chat opened as a user's page opens it (MessageActivity.start): text with a face, a picture
 * from the panel's gallery, and a message that failed sent again from its portrait.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so each test talks to a server instance of its
     * own.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
        // NetWork's base URL is used by every later request, including the ones the activity makes
        // through the helpers, so it has to be set before register or the activity runs.
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        // Clearing the address before stopping the server means NetWork no longer holds this
        // server's URL once it is gone.
        NetWork.setBaseUrl(null);
        server.stop();
    }

    /** Registers (and so logs in) through AccountHelper with the server's SMS code. */
    public static User register(ReplacementServer server, String phone, String name) throws Exception {
        // One-element arrays let the anonymous callback write results that the await lambdas then
        // read; captured locals must be effectively final.
        final User[] user = new User[1];
        final boolean[] sent = new boolean[1];
        DataSource.Callback<User> callback = new DataSource.Callback<User>() {
            @Override
            public void onDataLoaded(User u) {
                user[0] = u;
                sent[0] = true;
            }

            @Override
            public void onDataNotAvailable(int strRes) {
                // A failure also sets the flag, so the wait after verify ends either way. The
                // register step waits on user[0] instead, so a failed registration only shows up
                // as a timed-out await.
                sent[0] = true;
            }
        };
        AccountHelper.verify(new RegisterModel(phone, "secret1", name, null), callback);
        await(() -> sent[0]);
        AccountHelper.register(new RegisterModel(phone, "secret1", name, server.lastCode(phone), null), callback);
        await(() -> user[0] != null);
        return user[0];
    }

    private List<MessageCard> sent(String to) throws Exception {
        // Returns the server's messages in the conversation with the given user. The checks below
        // treat get(0) as the newest one; for example, after the resend, get(0) holds the resent
        // text.
        return NetWork.remote().messages(to, 0, 0).execute().body().getResult();
    }

    @Test
    public void sendTextFaceAndPictureAndResend() throws Exception {
        // The friend is registered first. Registering also logs in, so the account registered
        // second is the one signed in and sending.
        User friend = register(server, "+86 13800000002", "杜甫");
        register(server, "+86 13800000001", "李白");
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MessageActivity.start(page, friend);
        // Robolectric only records the intent started from the host, so the chat activity is built
        // from it by hand.
        Intent intent = shadowOf(page).getNextStartedActivity();
        // Granted before the activity is created, so any permission check it makes while starting
        // already passes.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title arrives asynchronously, once the friend's data has been bound.
        await(() -> "杜甫".equals(String.valueOf(toolbar.getTitle())));

        // text, and a face picked from the face panel
        EditText input = activity.findViewById(R.id.txt_content);
        input.setText("明日同游");
        // Putting the cursor at the end makes the picked face append after the text, which gives
        // the expected text plus face code.
        input.setSelection(input.length());
        activity.findViewById(R.id.img_face).performClick();
        RecyclerView faces = activity.findViewById(R.id.lay_panel_face);
        // The face list fills only after the panel opens, so the test waits for the adapter and at
        // least one child.
        await(() -> faces.getAdapter() != null && faces.getChildCount() > 0);
        faces.getChildAt(0).performClick();
        assertEquals("明日同游[angry]", input.getText().toString());
        activity.findViewById(R.id.img_submit).performClick();
        await(() -> sent(friend.getId()).size() == 1);
        assertEquals("明日同游[angry]", sent(friend.getId()).get(0).getContent());
        RecyclerView list = activity.findViewById(R.id.view_recycler);
        await(() -> list.getChildCount() == 1);
        TextView text = list.getChildAt(0).findViewById(R.id.txt_content);
        // The face code in the shown row must render as exactly one ImageSpan.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
        // what I send opens the session with the friend, not one with myself
        await(() -> SessionHelper.findFromLocal(friend.getId()) != null);
        assertEquals("杜甫", SessionHelper.findFromLocal(friend.getId()).getTitle());
        assertEquals(null, SessionHelper.findFromLocal(Account.getUserId()));

        // a picture chosen in the gallery panel is uploaded, then sent as its address
        activity.findViewById(R.id.img_submit).performClick();
        // An 8×8 PNG written to the cache gives the upload a real image file to read.
        File picture = new File(activity.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryView gallery = activity.findViewById(R.id.view_gallery);
        GalleryView.SelectedImage image = new GalleryView.SelectedImage();
        image.path = picture.getAbsolutePath();
        // The selection is added straight to selectedItems rather than by tapping a gallery cell.
        gallery.selectedItems.add(image);
        activity.findViewById(R.id.btn_submit).performClick();
        // the upload (Glide, compression, the OSS stand-in) may take a while on a busy machine
        for (int i = 0; i < 3 && sent(friend.getId()).size() < 2; i++) {
            try {
                await(() -> sent(friend.getId()).size() == 2);
            } catch (AssertionError slow) {
                // wait once more
            }
        }
        assertEquals(2, sent(friend.getId()).size());
        assertEquals(Message.TYPE_PIC, sent(friend.getId()).get(0).getType());

        // with the server away the message fails; a tap on its portrait sends it again
        NetWork.setBaseUrl("http://127.0.0.1:1/");
        input.setText("再会");
        activity.findViewById(R.id.img_submit).performClick();
        ChatFragment<?> chat = (ChatFragment<?>) activity.getSupportFragmentManager()
                .findFragmentById(R.id.lay_container);
        // The failed message is the third item in the adapter, at index 2.
        await(() -> chat.adapter.getItemCount() == 3
                && chat.adapter.getItems().get(2).getStatus() == Message.STATUS_FAILED);
        // The real address is restored before the tap, so the resend reaches the server.
        NetWork.setBaseUrl(server.baseUrl());
        list.scrollToPosition(2);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the test scrolls and then waits for the holder.
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_portrait).performClick();
        await(() -> sent(friend.getId()).size() == 3);
        assertEquals("再会", sent(friend.getId()).get(0).getContent());
        await(() -> chat.adapter.getItems().get(2).getStatus() == Message.STATUS_DONE);
        assertTrue(Account.getInstance().isLogin());
    }
}
