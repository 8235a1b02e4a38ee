/*
 * Writes a new poem through PoemInfoActivity's steps with a sample rule saved by RuleHelper, then
 * opens Poem3Activity from the intent it starts and drives the check, the tabs, copy, send, save
 * and leaving. A second test changes a character's reading and then the rhyme book and rule
 * through step 2 of PoemInfoActivity, and a third opens a saved poem from RepositoryActivity and
 * restores an edited preface from its draft after recreation. Robolectric does not launch started
 * activities, so each one is built from the intent recorded on its starter's shadow, and results
 * are delivered with receiveResult.
 */
package shanks.scgl.activity.scgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.ScglApplication;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.core.common.CheckResult;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.helper.DraftHelper;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.helper.RuleHelper;

/** A new poem written through PoemInfoActivity's steps, then checked, changed and saved in Poem3Activity. */
@RunWith(RobolectricTestRunner.class)
public class Poem3ActivityTest {

    /**
     * idleFor also advances the looper clock, so tasks delayed up to 300 ms run, not only those
     * already due.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    /**
     * Taps row item of the most recent list dialog, passing the row's view with position and id
     * both equal to item, then lets the choice take effect.
     */
    private static void pick(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        idle();
    }

    /**
     * Depth first, appends every TextView's text followed by '|', so a test can search all text
     * under a layout with contains without knowing which view holds it.
     */
    private static String text(ViewGroup group) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
            else if (v instanceof ViewGroup) b.append(text((ViewGroup) v));
        }
        return b.toString();
    }

    /** PoemInfoActivity's three steps for a new 五言绝句, confirmed; returns the opened editor. */
    private static Poem3Activity write(String content) throws Exception {
        // The rule is saved first so PoemInfoActivity's name and category lists contain it; its
        // help text is checked later on the help tab.
        RuleBean rule = DataTestSupport.rule();
        rule.setHelp("仄起五绝，二四句押平声韵");
        RuleHelper.save(rule);
        // A plain activity acts as caller, so the intent PoemInfoActivity.start sends can be taken
        // from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PoemInfoActivity.start(home, RuleType.TS, 0);
        PoemInfoActivity info = Robolectric.buildActivity(PoemInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        info.poemTitle.setContent("登鹳雀楼");
        info.storeLocation.setTxtContent("唐诗");
        info.onClickNext1(null);
        info.content.setContent(content);
        // no rhyme book yet: refused with its message, back on step 2
        shadowOf(info).clickMenuItem(50001);
        assertEquals("还没有选择韵书哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, info.ruleFrame.getVisibility());
        info.ruleName.performClick();
        pick(0);
        info.ruleCategory.performClick();
        pick(0);
        // Picking the first name and category, with no book chosen separately, sets the rhyme book
        // to PSY.
        assertEquals("PSY", info.rhymeBook.getValue());
        shadowOf(info).clickMenuItem(50001);
        // With a rhyme book set, the same menu item now starts Poem3Activity.
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(Poem3Activity.class.getName(), open.getComponent().getClassName());
        Poem3Activity editor = Robolectric.buildActivity(Poem3Activity.class, open).setup().get();
        idle();
        return editor;
    }

    @Test
    public void checksARightPoemAndShowsItsTabs() throws Exception {
        Poem3Activity editor = write("白日依山尽，黄河入海流。欲穷千里目，更上一层楼。");
        // Four rows for the four lines, and the status is already PASS before the check action is
        // used.
        assertEquals(4, editor.adapter.getItemCount());
        assertEquals(CheckResult.PASS, editor.tabs.status);

        shadowOf(editor).clickMenuItem(R.id.action_check);
        idle();
        assertTrue(text((ViewGroup) editor.findViewById(R.id.llRoot)).contains("恭喜,没有发现错误!"));
        editor.tabs.selectTab(Poem3Activity.TabController.TAB_PREVIEW);
        idle();
        assertTrue(((TextView) editor.findViewById(R.id.tvContent)).getText().toString().startsWith("白日依山尽"));
        editor.tabs.selectTab(Poem3Activity.TabController.TAB_HELP);
        idle();
        assertEquals("仄起五绝，二四句押平声韵", ((TextView) editor.findViewById(R.id.tvHelpContent)).getText().toString());
        editor.tabs.selectTab(Poem3Activity.TabController.TAB_DICTIONARY);
        idle();
        String panel = text((ViewGroup) editor.findViewById(R.id.flRhymePanel));
        // The panel must offer 流 and 楼, the last characters of the second and fourth lines.
        assertTrue(panel.contains("流") && panel.contains("楼"));

        // copy and send as text
        shadowOf(editor).clickMenuItem(R.id.action_copy);
        ClipboardManager cm = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("【五言绝句】登鹳雀楼") && copied.contains("白日依山尽，黄河入海流。"));
        shadowOf(editor).clickMenuItem(R.id.action_sendTo);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // The send action wraps a text intent in a chooser; the inner intent, under EXTRA_INTENT,
        // must carry exactly the copied text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));

        // unsaved: leaving asks first; saved: it closes; reopened from its folder
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        // Dismissing the prompt keeps the editor open so it can be saved first.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // A new SCGLPoem built from the folder and poem id reads the stored poem, showing that the
        // save wrote the title and the fourth line, index 3.
        SCGLPoem reopened = new SCGLPoem(editor, "唐诗", editor.session.getPoemBean().getPoemID());
        assertEquals("登鹳雀楼", reopened.getPoemBean().getTitle());
        assertEquals("更上一层楼", reopened.getPoemBean().getSentenceNode(3).getSentence(false));
    }

    @Test
    public void wordDialogReadingChangesTheCheck() throws Exception {
        Poem3Activity editor = write("白日依山尽，黄河入海流。欲穷千里望，更上一层楼。");
        RecyclerView list = editor.recyclerView;
        // A RecyclerView creates no view holders until it is measured and laid out; this layout
        // gives findViewHolderForAdapterPosition a holder at position 2.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 2 is the third line and wpv5 its fifth character, as the tag's word 望 confirms.
        View line3 = list.findViewHolderForAdapterPosition(2).itemView;
        View wang = line3.findViewById(R.id.wpv5);
        WordNode node = (WordNode) wang.getTag();
        assertEquals("望", node.getWord());
        wang.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup choices = dialog.findViewById(R.id.llRadioGroup);
        // Keeps the index of the last reading with a tone value of 2 or less; choosing that
        // reading turns the check to ERROR below.
        int ping = -1;
        for (int i = 0; i < node.getWordBeans().size(); i++) {
            if (node.getWordBeans().get(i).getTone() <= 2) ping = i;
        }
        choices.getChildAt(ping).performClick();
        idle();
        assertEquals(CheckResult.ERROR, editor.tabs.status);
        editor.tabs.selectTab(Poem3Activity.TabController.TAB_HINT);
        idle();
        assertFalse(text((ViewGroup) editor.findViewById(R.id.llRoot)).contains("恭喜"));

        // the rhyme book changed in PoemInfoActivity (step 2) reloads the readings
        shadowOf(editor).clickMenuItem(R.id.action_change_rhyme_book);
        // The change menu opens PoemInfoActivity for a result at FRAME_INDEX 2, and the screen
        // built from it shows the rule frame.
        Intent step2 = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(2, step2.getIntExtra("FRAME_INDEX", 0));
        PoemInfoActivity info = Robolectric.buildActivity(PoemInfoActivity.class, step2).setup().get();
        assertEquals(View.VISIBLE, info.ruleFrame.getVisibility());
        info.rhymeBook.performClick();
        Intent books = shadowOf(info).getNextStartedActivityForResult().intent;
        // The current book PSY is handed to the selection screen; the test answers for it with
        // ZHXY.
        assertEquals("PSY", books.getStringExtra("RHYME_BOOK"));
        shadowOf(info).receiveResult(books, Activity.RESULT_OK,
                new Intent().putExtra("RHYME_BOOK", "ZHXY").putExtra("LANGUAGE", "S"));
        shadowOf(info).clickMenuItem(50001);
        Intent changed = shadowOf(info).getResultIntent();
        assertTrue(changed.getBooleanExtra("BOOK_CHANGED", false));
        assertFalse(changed.hasExtra("RULE_CHANGED"));
        // The editor's bean already holds ZHXY before the result is delivered, so PoemInfoActivity
        // wrote into the same session bean; delivering the result then changes the editor's title
        // to the new book.
        assertEquals(RhymeBook.ZHXY, editor.session.getPoemBean().getRhymeBook());
        shadowOf(editor).receiveResult(step2, Activity.RESULT_OK, changed);
        idle();
        assertEquals("《中华新韵》", editor.getTitle().toString());

        // and so does the rule: another 五言绝句 read from the rule folder
        RuleBean other = DataTestSupport.rule();
        other.setRuleID("wj2");
        other.setCategory("五绝二");
        RuleHelper.save(other);
        // The rule id is changed on the bean directly, so the result carries only RULE_CHANGED;
        // the editor loads wj2 from the rule folder, as the category and the adapter's checker
        // show.
        editor.session.getPoemBean().setRuleID("wj2");
        shadowOf(editor).receiveResult(step2, Activity.RESULT_OK, new Intent().putExtra("RULE_CHANGED", true));
        idle();
        assertEquals("五绝二", editor.ruleChecker.getRuleBean().getCategory());
        // Identity check: the adapter must use the new checker object, not the one built for the
        // first rule.
        assertTrue(editor.adapter.getRuleGraph() == editor.ruleChecker);

        // paused: a draft of the poem is kept
        editor.onPause();
        final String id = editor.session.getPoemBean().getPoemID();
        // The draft is written in the background, so the test polls for it by the poem id and the
        // POEM type.
        DataTestSupport.await(() -> DraftHelper.find(id, "POEM") != null);
    }

    @Test
    public void opensAPoemFromItsFolder() throws Exception {
        RuleHelper.save(DataTestSupport.rule());
        // save reports success at once, while the local lookup of p1 is awaited separately before
        // the folder screen opens.
        assertTrue(PoemHelper.save(DataTestSupport.poem(), "唐诗"));
        DataTestSupport.await(() -> PoemHelper.findFromLocal("p1") != null);
        ScglApplication app = (ScglApplication) RuntimeEnvironment.getApplication();
        Intent folder = new Intent(app, RepositoryActivity.class).putExtra("TYPE", 2).putExtra("FOLDER_NAME", "唐诗");
        RepositoryActivity repo = Robolectric.buildActivity(RepositoryActivity.class, folder).setup().get();
        final RecyclerView list = repo.findViewById(R.id.view_recycler);
        // The folder's list fills in the background, so its count is polled.
        DataTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(repo).getNextStartedActivity();
        assertEquals(Poem3Activity.class.getName(), open.getComponent().getClassName());
        // Clicking the row sets the application's currentPoem to the saved poem before
        // Poem3Activity is built from the returned intent.
        assertEquals("唐诗", app.currentPoem.getFolder());
        assertEquals("【五言绝句】登鹳雀楼", app.currentPoem.getTitle());

        // a preface edited, the screen paused and recreated: the draft brings the change back
        ActivityController<Poem3Activity> screen = Robolectric.buildActivity(Poem3Activity.class, open).setup();
        idle();
        shadowOf(screen.get()).clickMenuItem(R.id.action_edit_preface);
        Intent edit = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("CONTENT", "登楼作"));
        // Pausing writes the draft holding the new preface; the draft is awaited before the screen
        // is recreated.
        screen.pause();
        DataTestSupport.await(() -> DraftHelper.find("p1", "POEM") != null);
        // With currentPoem cleared, the recreated screen has no poem to read from the application.
        app.currentPoem = null;
        screen.stop().recreate();
        idle();
        assertEquals("登楼作", screen.get().session.getPoemBean().getPreface());
        assertTrue(screen.get().session.getPoemBean().isNeedSave());
        // rebuilt from the saved state alone: the lines are checked and shown again
        assertEquals(4, screen.get().adapter.getItemCount());
    }
}
