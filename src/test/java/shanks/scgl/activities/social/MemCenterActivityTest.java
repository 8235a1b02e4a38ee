package shanks.scgl.activities.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shanks.scgl.R;
import shanks.scgl.activities.SignedIn;
import shanks.scgl.common.widget.richtext.RichTextView;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.persistence.Account;

/** Member centre: sign in for points, the VIP line of a user who has not paid, the exp page; each tab's text. */
@RunWith(RobolectricTestRunner.class)
public class MemCenterActivityTest {
    @Rule
    public final SignedIn net = new SignedIn();

    /** The items of a tab's text, read from the app's assets. */
    private static int texts(MemCenterActivity activity, int tab) {
        Fragment page = ((MemCenterActivity.MemPagerAdapter) activity.viewPager.getAdapter()).getItem(tab);
        return ((RichTextView) page.getView().findViewById(R.id.txt_rich)).adapter.getItemCount();
    }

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
        // the user centre saves the returned card in the background
        DataTestSupport.await(() -> Account.getInstance().getUser().getPoint() == before + 5);
        TextView total = activity.findViewById(R.id.txt_total_point);
        assertEquals(activity.getString(R.string.label_point_format, before + 5), total.getText().toString());
        assertTrue(texts(activity, 0) > 0);

        // not paid: the VIP line says normal member, and the VIP tab shows how to pay
        TextView vipDesc = activity.findViewById(R.id.txt_vip_desc);
        assertEquals(activity.getString(R.string.label_normal_member), vipDesc.getText().toString());
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.btn_copy_alipay));
        assertTrue(texts(activity, 1) > 0);

        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView level = activity.findViewById(R.id.txt_level);
        assertTrue(level.getText().toString().startsWith("等级："));
        assertTrue(texts(activity, 2) > 0);

        // consult opens the chat with the service account; the menu opens one's own page
        activity.findViewById(R.id.txt_consult).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_RECEIVER_ID"));
        shadowOf(activity).clickMenuItem(R.id.action_person);
        assertEquals(Account.getUserId(), shadowOf(activity).getNextStartedActivity().getStringExtra("BOUND_KEY_ID"));
    }
}
