package shanks.scgl.activities.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shanks.scgl.R;
import shanks.scgl.activities.SignedIn;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.persistence.Account;

/** Member centre: sign in for points, the VIP line of a user who has not paid, the exp page. */
@RunWith(RobolectricTestRunner.class)
public class MemCenterActivityTest {
    @Rule
    public final SignedIn net = new SignedIn();

    @Test
    public void signGrowsPointsVipUnpaidAndExp() throws Exception {
        // the app reads the day from Android's clock: bring it to the real day the server signs on
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        net.register("13900000001", "王维");
        int before = Account.getInstance().getUser().getPoint();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemCenterActivity.class).putExtra("SHOW_TYPE", 0);
        MemCenterActivity activity = Robolectric.buildActivity(MemCenterActivity.class, intent).setup().get();
        TextView sign = activity.findViewById(R.id.txt_sign);
        assertEquals(activity.getString(R.string.label_sign), sign.getText().toString());

        sign.performClick();
        DataTestSupport.await(() -> activity.getString(R.string.label_signed).equals(sign.getText().toString()));
        assertEquals(before + 5, Account.getInstance().getUser().getPoint());
        TextView total = activity.findViewById(R.id.txt_total_point);
        assertEquals(activity.getString(R.string.label_point_format, before + 5), total.getText().toString());

        // not paid: the VIP line says normal member, and the VIP tab shows how to pay
        TextView vipDesc = activity.findViewById(R.id.txt_vip_desc);
        assertEquals(activity.getString(R.string.label_normal_member), vipDesc.getText().toString());
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.btn_copy_alipay));

        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView level = activity.findViewById(R.id.txt_level);
        assertTrue(level.getText().toString().startsWith("等级："));

        // consult opens the chat with the service account; the menu opens one's own page
        activity.findViewById(R.id.txt_consult).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_RECEIVER_ID"));
        shadowOf(activity).clickMenuItem(R.id.action_person);
        assertEquals(Account.getUserId(), shadowOf(activity).getNextStartedActivity().getStringExtra("BOUND_KEY_ID"));
    }
}
