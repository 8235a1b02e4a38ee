/*
 * Exercises a user's page, MasterActivity, against a ReplacementServer that is started and stopped
 * around each test. The first test gives one user an essay, an anthology, a portrait URL and a
 * visit from a second user through PersonalActivity. It then checks the page's three tabs, and
 * checks that tapping the portrait starts ImageViewActivity with the stored portrait URL. The
 * second test makes the signed-in user a VIP and sets the banner from a generated image, through
 * the gallery sheet and the UCrop activity. It then checks that the local banner matches the
 * server's.
 */
package shanks.scgl.activities.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.PeopleSupport.awaitItems;
import static shanks.scgl.factory.PeopleSupport.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import shanks.scgl.R;
import shanks.scgl.activities.ImageViewActivity;
import shanks.scgl.activities.user.PersonalActivity;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.PeopleSupport;
import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.api.anthology.AnthCreateModel;
import shanks.scgl.factory.model.api.user.UserUpdateModel;
import shanks.scgl.factory.model.card.AnthCard;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.frags.assist.GalleryFragment;
import shanks.scgl.frags.master.AnthRepoFragment;
import shanks.scgl.frags.master.PostFragment;
import shanks.scgl.frags.master.VisitorFragment;
import shanks.scgl.server.ReplacementServer;

/** A user's page: the posts, anthologies and visitors tabs, and the portrait in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {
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
    public void tabsOfAnotherUsersPageAndHisPortrait() throws Exception {
        User li = register(server, "13700000001", "李白");
        PeopleSupport.essay("床前明月光");
        // Each Result records completion in done, so both requests run together and one await
        // covers both.
        PeopleSupport.Result<AnthCard> anth = new PeopleSupport.Result<>();
        AnthHelper.createOrUpdate(new AnthCreateModel(null, "李太白集", null, "唐诗", 0), anth);
        PeopleSupport.Result<UserCard> portrait = new PeopleSupport.Result<>();
        // The portrait is set to a URL on the replacement server; the other fields are passed as
        // null.
        UserHelper.update(new UserUpdateModel(null, server.baseUrl() + "p.png", null, null, null, null), portrait);
        DataTestSupport.await(() -> anth.done && portrait.done);

        // The second user registers here, and the profile opened below is visited by this user.
        User du = register(server, "13700000002", "杜甫");
        // his profile counts the visit
        Robolectric.buildActivity(PersonalActivity.class, new Intent()
                .putExtra("BOUND_KEY_ID", li.getId()).putExtra("VIEW_TYPE", 1)).setup();
        // Waits both for the first user to be saved locally and for the server to list at least
        // one visitor of his page.
        DataTestSupport.await(() -> UserHelper.findFromLocal(li.getId()) != null
                && !NetWork.remote().visitors(li.getId(), 0, 0).execute().body().getResult().isEmpty());

        // SHOW_TYPE 0 with the first user's id opens that user's page, not the viewer's own.
        MasterActivity page = Robolectric.buildActivity(MasterActivity.class, new Intent()
                .putExtra("USER_ID", li.getId()).putExtra("SHOW_TYPE", 0)).setup().get();
        assertEquals("李白", page.toolbar.getTitle().toString());
        MasterActivity.MasterPagerAdapter tabs = (MasterActivity.MasterPagerAdapter) page.viewPager.getAdapter();
        // This page has three tabs, and the third is titled as visitors.
        assertEquals(3, tabs.getCount());
        assertEquals(page.getString(R.string.label_visitor), tabs.getPageTitle(2));
        // The posts tab and the anthologies tab must each load one item, the anthology under the
        // name it was created with.
        awaitItems(((PostFragment) tabs.getItem(0)).adapter, 1);
        awaitItems(((AnthRepoFragment) tabs.getItem(1)).adapter, 1);
        assertEquals("李太白集", ((AnthRepoFragment) tabs.getItem(1)).adapter.getItems().get(0).getName());
        // The visitors tab is selected and the looper idled, so its fragment loads before its
        // adapter is awaited.
        page.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        VisitorFragment visitors = (VisitorFragment) tabs.getItem(2);
        awaitItems(visitors.adapter, 1);
        // The recorded visitor must be the second user.
        assertEquals(du.getId(), visitors.adapter.getItems().get(0).getVisitor().getId());

        PeopleSupport.click(page, page.findViewById(R.id.img_portrait));
        // The tap starts ImageViewActivity, and its URL extra must equal the locally stored
        // portrait.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(UserHelper.findFromLocal(li.getId()).getPortrait(), viewer.getStringExtra("URL"));
        // Building the viewer from that intent must not finish it at once.
        assertFalse(Robolectric.buildActivity(ImageViewActivity.class, viewer).setup().get().isFinishing());
    }

    @Test
    public void ownBannerFromTheGalleryThroughTheCropper() throws Exception {
        User li = register(server, "13700000003", "王维");
        // Admin rights come before openVip, and findFromNetwork then reloads this user after the
        // VIP change.
        server.setAdmin(li.getId());
        UserHelper.openVip(li.getId());
        UserHelper.findFromNetwork(li.getId());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8 by 4 bitmap compressed as PNG gives the cropper an image it can decode.
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // No SHOW_TYPE extra is given, and the id is the signed-in user's own.
        MasterActivity page = Robolectric.buildActivity(MasterActivity.class, new Intent()
                .putExtra("USER_ID", li.getId())).setup().get();
        // Tapping the banner opens a dialog, and item 0 of its list opens the gallery sheet once
        // the looper runs.
        PeopleSupport.click(page, page.findViewById(R.id.img_banner));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        GalleryFragment gallery = (GalleryFragment) page.getSupportFragmentManager()
                .findFragmentByTag(GalleryFragment.class.getName());
        // The sheet's private listener is read by reflection and called with the file's path, as a
        // pick from the gallery would be.
        Field listener = GalleryFragment.class.getDeclaredField("selectedListener");
        listener.setAccessible(true);
        ((GalleryFragment.OnSelectedListener) listener.get(gallery)).onSelectedImage(picked.getPath());
        // The pick starts the cropper for a result; UCropActivity is built from that intent, and
        // its result code and intent are handed back to the page.
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(page).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The banner upload finishes in the background; the test waits until the local user has a
        // banner, then compares it with the server's.
        DataTestSupport.await(() -> !TextUtils.isEmpty(UserHelper.findFromLocal(li.getId()).getBanner()));
        assertEquals(UserHelper.findFromLocal(li.getId()).getBanner(),
                NetWork.remote().userFind(li.getId()).execute().body().getResult().getBanner());
    }
}
