/*
 * Runs the cloud store flow on a RuleStoreSupport, which registers and logs in accounts against
 * its server. An admin and then a user are registered. Two poems are saved locally and uploaded by
 * running SyncTask directly. One poem is deleted from the device, and a tap on its row shows the
 * VIP hint and opens MemCenterActivity. After the admin grants VIP, the same tap downloads the
 * poem and a second tap opens it in Poem3Activity. The menu's download action then restores the
 * other deleted poem. open waits until both cloud rows are listed, and tap chooses the row by poem
 * id.
 */
package shanks.scgl.activities.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import shanks.scgl.R;
import shanks.scgl.activities.social.MemCenterActivity;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.RuleStoreSupport;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.frags.cloud.CloudStoreFragment;
import shanks.scgl.service.SyncService;
import shanks.scgl.service.SyncTask;

/** Poems uploaded by the sync, listed in the cloud store; a non-member gets the VIP hint, a member downloads one back and opens it. */
@RunWith(RobolectricTestRunner.class)
public class CloudStoreActivityTest {
    /**
     * Stopped in tearDown; it provides the server and the sign-in steps used below.
     */
    private final RuleStoreSupport support = new RuleStoreSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void uploadPoemsListThemAndDownloadOneBack() throws Exception {
        String admin = support.register("13800000009", "管理员");
        support.server.setAdmin(admin);
        // Registered last, so this user is the signed-in one during the upload.
        String me = support.register("13800000001", "李白");

        RuleHelper.save(DataTestSupport.rule());
        PoemHelper.save(DataTestSupport.poem(), "唐诗");
        PoemBean second = DataTestSupport.poem();
        second.setPoemID("p2");
        second.setTitle("又一首");
        PoemHelper.save(second, "唐诗");
        await(() -> PoemHelper.findFromLocal("p2") != null);
        // run() is called directly on the test thread, with a service built by Robolectric as its
        // context.
        new SyncTask(Robolectric.buildService(SyncService.class).get()).run();
        await(() -> PoemHelper.getCloudPoemCount() == 2 && PoemHelper.getUpdated().isEmpty());

        // Removing p1 locally leaves it only in the cloud, which is what makes the tap download it
        // instead of opening it.
        PoemHelper.deleteFromLocal(PoemHelper.findFromLocal("p1"));
        await(() -> PoemHelper.findFromLocal("p1") == null);
        // not a member: the tap on a poem not on the device gives the VIP hint
        CloudStoreActivity plain = open();
        tap(plain, "p1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(plain.getString(R.string.prompt_not_vip), ShadowToast.getTextOfLatestToast());
        assertEquals(MemCenterActivity.class.getName(),
                shadowOf(plain).getNextStartedActivity().getComponent().getClassName());

        support.login("13800000009");
        // The grant goes through the REST call while the admin is signed in; the user then logs
        // back in so Account reflects VIP.
        NetWork.remote().openVip(me, 30).execute();
        support.login("13800000001");
        await(Account::isVIP);
        CloudStoreActivity activity = open();
        TextView hint = activity.findViewById(R.id.txt_vip_hint);
        // The hint is formatted with the cloud count, here the two uploaded poems.
        await(() -> hint.getText().toString().equals(activity.getString(R.string.label_cloud_vip, 2)));
        tap(activity, "p1");
        await(() -> PoemHelper.findFromLocal("p1") != null);
        // p1 is now on the device, so this tap opens the editor instead.
        tap(activity, "p1");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Poem3Activity.class.getName(), opened.getComponent().getClassName());
        Poem3Activity editor = Robolectric.buildActivity(Poem3Activity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals("【五言绝句】登鹳雀楼", ((TextView) editor.findViewById(R.id.tvTitle)).getText().toString());
        // The preview tab shows the poem's body text, which is checked after the looper runs.
        editor.tabs.selectTab(Poem3Activity.TabController.TAB_PREVIEW);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertTrue(((TextView) editor.findViewById(R.id.tvContent)).getText().toString().startsWith("白日依山尽，黄河入海流"));

        // the menu's download-all brings back every poem not on the device
        PoemHelper.deleteFromLocal(PoemHelper.findFromLocal("p2"));
        await(() -> PoemHelper.findFromLocal("p2") == null);
        shadowOf(activity).clickMenuItem(R.id.action_download);
        await(() -> PoemHelper.findFromLocal("p2") != null);
    }

    private static CloudStoreActivity open() throws Exception {
        CloudStoreActivity activity = Robolectric.buildActivity(CloudStoreActivity.class).setup().visible().get();
        CloudStoreFragment store = (CloudStoreFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The list loads asynchronously, and both uploaded poems must be present before any tap.
        await(() -> store.adapter.getItems().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(CloudStoreActivity activity, String id) {
        CloudStoreFragment store = (CloudStoreFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = activity.findViewById(R.id.view_recycler);
        // There are exactly two rows: row 0 is used if its id matches, otherwise row 1.
        int row = store.adapter.getItems().get(0).getId().equals(id) ? 0 : 1;
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }
}
