package shanks.scgl.activities.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.R;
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

/** Poems uploaded by the sync, listed in the cloud store, one downloaded back and opened. */
@RunWith(RobolectricTestRunner.class)
public class CloudStoreActivityTest {
    private final RuleStoreSupport support = new RuleStoreSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void uploadPoemsListThemAndDownloadOneBack() throws Exception {
        String admin = support.register("13800000009", "管理员");
        support.server.setAdmin(admin);
        String me = support.register("13800000001", "李白");
        support.login("13800000009");
        NetWork.remote().openVip(me, 30).execute();
        support.login("13800000001");
        await(Account::isVIP);

        RuleHelper.save(DataTestSupport.rule());
        PoemHelper.save(DataTestSupport.poem(), "唐诗");
        PoemBean second = DataTestSupport.poem();
        second.setPoemID("p2");
        second.setTitle("又一首");
        PoemHelper.save(second, "唐诗");
        await(() -> PoemHelper.findFromLocal("p2") != null);
        new SyncTask(Robolectric.buildService(SyncService.class).get()).run();
        await(() -> PoemHelper.getCloudPoemCount() == 2);

        PoemHelper.deleteFromLocal(PoemHelper.findFromLocal("p1"));
        await(() -> PoemHelper.findFromLocal("p1") == null);
        CloudStoreActivity activity = Robolectric.buildActivity(CloudStoreActivity.class).setup().visible().get();
        CloudStoreFragment store = (CloudStoreFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> store.adapter.getItems().size() == 2);
        TextView hint = activity.findViewById(R.id.txt_vip_hint);
        await(() -> hint.getText().toString().contains("2"));

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.view_recycler);
        int row = store.adapter.getItems().get(0).getId().equals("p1") ? 0 : 1;
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        await(() -> PoemHelper.findFromLocal("p1") != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals(Poem3Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
