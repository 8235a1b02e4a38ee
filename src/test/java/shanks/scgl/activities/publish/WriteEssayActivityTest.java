/*
 * Drives the essay editor end to end against a ReplacementServer. setUp starts a new server before
 * each test and points NetWork at it, and tearDown clears the base URL and stops the server. The
 * static helper signUpWithAnthology registers an account through the verify-then-register SMS flow
 * and creates one anthology; other test classes call it too. pickImage fills one image slot by
 * calling the gallery sheet's listener. The test checks that a too-short text is refused, then
 * publishes text with two images into the picked anthology and reads the post back from the
 * server.
 */
package shanks.scgl.activities.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import shanks.scgl.R;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.AccountHelper;
import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.card.WeiboSampleCard;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.api.anthology.AnthCreateModel;
import shanks.scgl.factory.model.card.AnthCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.frags.anthology.AnthsFragment;
import shanks.scgl.frags.assist.GalleryFragment;
import shanks.scgl.server.ReplacementServer;

/** The essay editor: too short is refused; text and two images go out into the picked anthology. */
@RunWith(RobolectricTestRunner.class)
public class WriteEssayActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test and set as NetWork's base URL, so the helpers and activities
        // under test reach this server.
        server = ReplacementServer.start(0);
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        // The base URL is cleared before the server stops, so no later code is left pointing at
        // this server's address.
        NetWork.setBaseUrl(null);
        server.stop();
    }

    /** Signs up through AccountHelper with the SMS code, then makes an anthology of the user's. */
    public static Anthology signUpWithAnthology(ReplacementServer server) throws Exception {
        // A one-slot array lets the anonymous callback hand its result to the polling await; null
        // means no answer yet, so a null success is stored as an empty string and the slot is
        // reset to null before each new request.
        final Object[] got = new Object[1];
        DataSource.Callback<Object> cb = new DataSource.Callback<Object>() {
            @Override public void onDataLoaded(Object o) { got[0] = o == null ? "" : o; }
            // A failure stores the Integer string resource id, which ends the wait just as a
            // success does; the instanceof check after register is what tells the two apart.
            @Override public void onDataNotAvailable(int strRes) { got[0] = strRes; }
        };
        // Asks the server to send a code for the number; the raw Callback cast lets the one
        // Object-typed callback serve helpers whose callbacks are typed differently.
        AccountHelper.verify(new RegisterModel("+86 13900000009", "secret1", "王维", "p"), (DataSource.Callback) cb);
        await(() -> got[0] != null);
        got[0] = null;
        // Reads the code the server recorded for this number, which is then used the way a user
        // would use the one sent by SMS.
        String code = server.lastCode("+86 13900000009");
        AccountHelper.register(new RegisterModel("+86 13900000009", "secret1", "王维", code, "p"), (DataSource.Callback) cb);
        await(() -> got[0] != null);
        // Registration must answer with a User; an error resource id or anything else fails the
        // test here.
        assertTrue(got[0] instanceof User);
        got[0] = null;
        // The anthology is created for the account signed in by the register step, so it must run
        // after that step has answered.
        AnthHelper.createOrUpdate(new AnthCreateModel(null, "辋川集", null, "", 0), (DataSource.Callback) cb);
        await(() -> got[0] != null);
        // The cast assumes creation succeeded; the card becomes an Anthology owned by the current
        // account's user.
        return ((AnthCard) got[0]).toAnthology(Account.getInstance().getUser());
    }

    /** Taps the image slot, which must be on screen, and picks a new image in the gallery sheet. */
    public static File pickImage(FragmentActivity activity, int slot, String name) throws Exception {
        // The file goes in the activity's cache directory; its last byte is the first character of
        // name, so a.png and b.png differ in content.
        File image = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.charAt(0)});
        }
        // Asserts the slot has a visible area on screen before it is tapped.
        assertTrue(activity.findViewById(slot).getGlobalVisibleRect(new Rect()));
        activity.findViewById(slot).performClick();
        // Runs the main looper so the sheet opened by the tap is added and can be found by its
        // class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        GalleryFragment gallery = (GalleryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GalleryFragment.class.getName());
        // The listener field is private, so reflection reads the one the activity installed;
        // calling it directly skips browsing for a file.
        Field listener = GalleryFragment.class.getDeclaredField("selectedListener");
        listener.setAccessible(true);
        // The sheet is dismissed first, so the selection is delivered after the sheet is gone.
        gallery.dismiss();
        ((GalleryFragment.OnSelectedListener) listener.get(gallery)).onSelectedImage(image.getPath());
        // Lets the activity apply the chosen image on the main thread before the file is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return image;
    }

    @Test
    public void publishesAnEssayWithTwoImages() throws Exception {
        Anthology anth = signUpWithAnthology(server);
        // ESSAY_ID "0" with ESSAY_TYPE 2; type 2 is the one queried from the piazza at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteEssayActivity.class)
                .putExtra("ESSAY_ID", "0").putExtra("ESSAY_TYPE", 2);
        WriteEssayActivity activity = Robolectric.buildActivity(WriteEssayActivity.class, intent).setup().get();

        activity.editContent.setText("空山");
        // Two characters are too few; publish is called directly with the anthology id, bypassing
        // the picker.
        activity.publish(anth.getId());
        // The refused publish leaves the button enabled.
        assertTrue(activity.btnPublish.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.data_essay_no_sufficient_word),
                ShadowToast.getTextOfLatestToast());

        // Keeps the first image's local file to compare with the path the server ends up storing.
        File image = pickImage(activity, R.id.img_1, "a.png");
        pickImage(activity, R.id.img_2, "b.png");
        activity.editContent.setText("空山新雨后，天气晚来秋。");
        // This time the button is pressed; after the looper runs it has opened the AnthsFragment
        // picker.
        activity.btnPublish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AnthsFragment picker = (AnthsFragment) activity.getSupportFragmentManager().findFragmentByTag("AnthsFragment");
        // Waits until the picker has loaded the single anthology created during sign-up.
        await(() -> picker.adapter.getItemCount() == 1);
        // Selecting row 0 and confirming publishes into that anthology; the activity finishes only
        // after publishing.
        picker.selectedPosition = 0;
        picker.onOkClicked();
        await(activity::isFinishing);

        // Queried with a time one minute ahead of now, exactly one type 2 post must be found.
        List<WeiboSampleCard> posts = WeiboHelper.getPiazzaSamples(2, System.currentTimeMillis() + 60000);
        assertEquals(1, posts.size());
        // Fetches the full post from the server to read the essay content that was actually sent.
        EssayContent sent = WeiboHelper.findFromNetwork(posts.get(0).getId()).getEssayContent();
        assertEquals("空山新雨后，天气晚来秋。", sent.getContent());
        assertEquals(2, sent.getImages().size());
        assertNotEquals(image.getAbsolutePath(), sent.getImages().get(0)); // uploaded first
    }
}
