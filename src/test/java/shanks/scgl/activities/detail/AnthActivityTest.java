/*
 * Exercises anthology screens end to end against a ReplacementServer that each test starts and
 * points NetWork at, then resets afterwards. The first test creates two anthologies from
 * MasterActivity's menu and writes an essay into the first. It moves the essay to the second
 * through the long-press menu and the AnthsFragment picker, renames the target, and deletes the
 * emptied source. The second test keeps another user's post into an anthology made from
 * KeepsActivity and checks that it opens as a keep list. submitSheet and row are package-visible
 * because WeiboActivityTest calls them too.
 */
package shanks.scgl.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.PeopleSupport.awaitItems;
import static shanks.scgl.factory.PeopleSupport.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shanks.scgl.R;
import shanks.scgl.activities.social.KeepsActivity;
import shanks.scgl.activities.social.MasterActivity;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.PeopleSupport;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.net.NetWork;
import shanks.scgl.frags.anthology.AnthEditFragment;
import shanks.scgl.frags.anthology.AnthKeepFragment;
import shanks.scgl.frags.anthology.AnthOriginFragment;
import shanks.scgl.frags.anthology.AnthsFragment;
import shanks.scgl.frags.master.AnthRepoFragment;
import shanks.scgl.server.ReplacementServer;

/** Anthologies: made from the menus, edited, a post moved into one, deleted; keeps. */
@RunWith(RobolectricTestRunner.class)
public class AnthActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = ReplacementServer.start(0);
        // Every NetWork request in the test goes to this server; tearDown clears the base URL
        // before stopping it, so no later test inherits this address.
        NetWork.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        NetWork.setBaseUrl(null);
        server.stop();
    }

    /** Fills the edit sheet the activity shows and submits it. */
    static void submitSheet(FragmentActivity activity, String name) {
        // Idling commits the sheet fragment that a menu click has just shown, so the lookup by tag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is tagged with its class name; if the activity showed no sheet, this is null
        // and the next line throws.
        AnthEditFragment sheet = (AnthEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AnthEditFragment.class.getName());
        ((EditText) sheet.getView().findViewById(R.id.edit_name)).setText(name);
        PeopleSupport.click(activity, sheet.getView().findViewById(R.id.btn_ok));
    }

    /**
     * RecyclerView only creates view holders for rows it has laid out, so each poll first measures
     * the list at exactly 480 by 800 pixels and lays it out, then asks for the holder at position.
     * The wait succeeds only once that row exists.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        DataTestSupport.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so its menus and
        // fragments exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void createEditMoveAPostAndDelete() throws Exception {
        User li = register(server, "13700000041", "李白");
        // SHOW_TYPE 1 gives the page that the loop below searches for an AnthRepoFragment.
        MasterActivity page = open(MasterActivity.class, new Intent()
                .putExtra("USER_ID", li.getId()).putExtra("SHOW_TYPE", 1));
        shadowOf(page).clickMenuItem(R.id.action_new_anthology);
        submitSheet(page, "旧集");
        // The loop keeps the last AnthRepoFragment found; if there is none, anths stays null and
        // the next line throws.
        AnthRepoFragment anths = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof AnthRepoFragment) anths = (AnthRepoFragment) f;
        awaitItems(anths.adapter, 1);
        // from is the first anthology's id, and the essay is written into it before the second
        // anthology is made.
        String from = anths.adapter.getItems().get(0).getId();
        PeopleSupport.essay("床前明月光", from);
        shadowOf(page).clickMenuItem(R.id.action_new_anthology);
        submitSheet(page, "李太白集");
        awaitItems(anths.adapter, 2);

        // IS_OWNER with ANTH_TYPE 0 opens the owner's origin list for the source anthology; the
        // second test expects type 1 for a keep list.
        AnthActivity source = open(AnthActivity.class, new Intent().putExtra("ANTH_ID", from)
                .putExtra("IS_OWNER", true).putExtra("ANTH_TYPE", 0));
        AnthOriginFragment posts = (AnthOriginFragment) source.getSupportFragmentManager().getFragments().get(0);
        awaitItems(posts.adapter, 1);
        // A long press on the only post opens a list dialog; its item 0 is the entry that leads to
        // the picker.
        row(posts.getView().findViewById(R.id.view_recycler), 0).itemView.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AnthsFragment picker = (AnthsFragment) source.getSupportFragmentManager().findFragmentByTag("AnthsFragment");
        awaitItems(picker.getRecyclerAdapter(), 2);
        // The test does not assume the picker's order: target is whichever of the first two rows
        // is not the source. For example, if row 0 holds from, target is 1.
        int target = picker.getRecyclerAdapter().getItems().get(0).getId().equals(from) ? 1 : 0;
        String to = picker.getRecyclerAdapter().getItems().get(target).getId();
        // The target row is selected first, and then the choice is confirmed with btn_ok.
        PeopleSupport.click(source, row(picker.getView().findViewById(R.id.view_recycler), target).itemView);
        PeopleSupport.click(source, picker.getView().findViewById(R.id.btn_ok));
        // The source list emptying is the sign that the move has completed.
        awaitItems(posts.adapter, 0);

        AnthActivity moved = open(AnthActivity.class, new Intent().putExtra("ANTH_ID", to)
                .putExtra("IS_OWNER", true).putExtra("ANTH_TYPE", 0));
        // The target anthology now holds the moved post.
        awaitItems(((AnthOriginFragment) moved.getSupportFragmentManager().getFragments().get(0)).adapter, 1);
        shadowOf(moved).clickMenuItem(R.id.action_edit);
        submitSheet(moved, "青莲集");
        TextView name = moved.findViewById(R.id.txt_name);
        // The header's name changes asynchronously after the edit sheet is submitted;
        // contentEquals compares the CharSequence without converting it.
        DataTestSupport.await(() -> "青莲集".contentEquals(name.getText()));
        // the emptied one can go
        shadowOf(source).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog finishes the source activity, which is the only success
        // signal checked.
        DataTestSupport.await(source::isFinishing);
    }

    @Test
    public void keepAnotherUsersPostAndSeeItUnderKeeps() throws Exception {
        // The essay is written as the first user, and later steps run as the second user, who was
        // registered last.
        register(server, "13700000041", "李白");
        String wid = PeopleSupport.essay("床前明月光");
        register(server, "13700000042", "杜甫");
        KeepsActivity keeps = open(KeepsActivity.class, new Intent());
        shadowOf(keeps).clickMenuItem(R.id.action_new_anthology);
        submitSheet(keeps, "收藏");
        AnthRepoFragment anths = (AnthRepoFragment) keeps.getSupportFragmentManager().findFragmentById(R.id.lay_container);
        awaitItems(anths.adapter, 1);
        // The keep is made through the helper, not the UI, into the anthology just created.
        WeiboHelper.keep(wid, true, anths.adapter.getItems().get(0).getId());

        PeopleSupport.click(keeps, row(anths.getView().findViewById(R.id.view_recycler), 0).itemView);
        Intent opened = shadowOf(keeps).getNextStartedActivity();
        // Clicking a row under keeps starts AnthActivity with ANTH_TYPE 1; a missing extra would
        // read as the default 0 and fail here.
        assertEquals(1, opened.getIntExtra("ANTH_TYPE", 0));
        // The started intent is reused, so the activity opens exactly as the click asked.
        AnthActivity kept = open(AnthActivity.class, opened);
        AnthKeepFragment list = (AnthKeepFragment) kept.getSupportFragmentManager().getFragments().get(0);
        awaitItems(list.adapter, 1);
        assertEquals(wid, list.adapter.getItems().get(0).getId());
    }
}
