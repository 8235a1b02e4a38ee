/*
 * Walks a rule through the info screen, the rule editor and back, with the RuleBean shared through
 * the application's currentRule field. The info screen refuses an empty name, then stores name,
 * category, rule type and recommended book and starts the editor. In the editor, points change
 * through dialog picks and key handlers, and the point settings, help and info screens are opened
 * for results. It then saves. The rule file read back from local storage must hold the name, the
 * changed category, the help and a rhyme index set on a point.
 */
package shanks.scgl.activity.scgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.rule.PointNode;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.view.ClearableEditText;

/** A rule made through its info and editor screens, saved and read back; its help and info edited. */
@RunWith(RobolectricTestRunner.class)
public class RuleActivityTest {

    /**
     * Clicks a view that opens a list dialog and picks the item at index which in the latest
     * dialog. It then idles the main looper so that work posted by the pick runs before the test
     * goes on.
     */
    private static void pick(View clickable, int which) {
        clickable.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Under Robolectric the list has no real size, so it is measured and laid out at 1080 by 1920
     * to make the holder for the given line exist. findViewHolderForAdapterPosition returns null
     * for a position that is not laid out.
     */
    private static View point(RuleActivity activity, int line, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(line).itemView.findViewById(id);
    }

    @Test
    public void createsSavesAndEditsARule() throws Exception {
        ScglApplication app = (ScglApplication) RuntimeEnvironment.getApplication();
        RuleBean bean = RuleBean.newInstance();
        app.currentRule = bean;
        // With NEW set to true, the info screen starts the editor after a successful save, which
        // getNextStartedActivity picks up below.
        Intent intent = new Intent(app, RuleInfoActivity.class).putExtra("NEW", true);
        RuleInfoActivity info = Robolectric.buildActivity(RuleInfoActivity.class, intent).setup().get();
        ((ClearableEditText) info.findViewById(R.id.cetName)).setContent("");
        // An empty name is refused with the required-field toast, and nothing starts yet.
        shadowOf(info).clickMenuItem(50001);
        assertEquals("必填项不能为空!", ShadowToast.getTextOfLatestToast());
        ((ClearableEditText) info.findViewById(R.id.cetName)).setContent("五绝试律");
        ((ClearableEditText) info.findViewById(R.id.cetCategory)).setContent("仄起");
        // Index 0 in each dialog gives RuleType.TS and RhymeBook.PSY, as asserted below.
        pick(info.findViewById(R.id.ctvRuleType), 0);
        pick(info.findViewById(R.id.ctvRecommend), 0);
        shadowOf(info).clickMenuItem(50001);
        assertEquals(RuleType.TS, bean.getRuleType());
        assertEquals(RhymeBook.PSY, bean.getRecommend());

        Intent next = shadowOf(info).getNextStartedActivity();
        // The editor is built from the intent the info screen started, and its title is the rule's
        // name.
        RuleActivity rule = Robolectric.buildActivity(RuleActivity.class, next).setup().get();
        assertEquals("五绝试律", rule.getTitle().toString());
        pick(point(rule, 0, R.id.wpv1), 0); // 选中
        // The list view is reused as the key because onRegularKeyClick reads the regular value
        // from the view's tag, here "B".
        View key = rule.findViewById(R.id.recyclerView);
        key.setTag("B");
        rule.onRegularKeyClick(key);
        rule.onRegularKeyClick(key);
        pick(point(rule, 0, R.id.wpv3), 2); // 删除
        pick(point(rule, 0, R.id.wpv2), 0);
        rule.onReturnKeyClick(key);
        // The two B presses, the delete, the pick and the return key together leave two lines,
        // with two points in the first.
        assertEquals(2, bean.getCompactLines().size());
        assertEquals(2, bean.getCompactLines().get(0).getLineNode().getPointNodes().size());

        // The "more" pick opens the point settings for a result and hands the point over through
        // app.runtimePoint. assertSame shows it is the node itself, so setting its rhyme index
        // here changes the rule directly.
        pick(point(rule, 1, R.id.wpv1), 3); // 更多
        assertEquals(PointSettingActivity.class.getName(),
                shadowOf(rule).getNextStartedActivityForResult().intent.getComponent().getClassName());
        PointNode last = bean.getCompactLines().get(1).getLineNode().getPointNodes().get(0);
        assertSame(last, app.runtimePoint);
        last.setRhymeIndex(1);

        shadowOf(rule).clickMenuItem(R.id.action_edit_help);
        Intent help = shadowOf(rule).getNextStartedActivityForResult().intent;
        // The help screen's result is fed back by hand, and its CONTENT extra becomes the rule's
        // help.
        shadowOf(rule).receiveResult(help, Activity.RESULT_OK, new Intent().putExtra("CONTENT", "首句仄起不入韵"));
        assertEquals("首句仄起不入韵", bean.getHelp());

        // the info of the rule in hand, changed
        shadowOf(rule).clickMenuItem(R.id.action_edit_info);
        Intent edit = shadowOf(rule).getNextStartedActivityForResult().intent;
        // Opened from the editor's intent, the info screen works on the rule in hand and shows the
        // category set earlier.
        info = Robolectric.buildActivity(RuleInfoActivity.class, edit).setup().get();
        assertEquals("仄起", ((ClearableEditText) info.findViewById(R.id.cetCategory)).getContent());
        ((ClearableEditText) info.findViewById(R.id.cetCategory)).setContent("平起");
        shadowOf(info).clickMenuItem(50001);
        // The result carries no data, and the editor refreshes tvCategory from the bean.
        shadowOf(rule).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("平起", ((TextView) rule.findViewById(R.id.tvCategory)).getText().toString());

        // The toast appears at once while the local record is written later. The test therefore
        // waits for the record before reading the rule file back through it.
        shadowOf(rule).clickMenuItem(R.id.action_save);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        shanks.scgl.factory.DataTestSupport.await(() -> RuleHelper.findFromLocal(bean.getRuleID()) != null);
        RuleBean saved = RuleHelper.readFile(RuleHelper.getRuleFile(RuleHelper.findFromLocal(bean.getRuleID())));
        assertEquals("五绝试律", saved.getName());
        assertEquals("平起", saved.getCategory());
        assertEquals("首句仄起不入韵", saved.getHelp());
        assertEquals(1, saved.getCompactLines().get(1).getLineNode().getPointNodes().get(0).getRhymeIndex());
    }
}
