/*
 * Walks the rule store against the server run by RuleStoreSupport, which is stopped after each
 * test. One user publishes a rule, and a second user opens RuleStoreActivity. From the
 * latest-rules tab the second user taps through to the rule's CodexActivity. From a type tab the
 * user taps through to a name's RSRulesActivity, and from there again to the rule's page. The tap
 * helper waits for a page's list to hold an exact count, idles the looper so rows are laid out,
 * then clicks one row.
 */
package shanks.scgl.activities.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.R;
import shanks.scgl.activities.detail.CodexActivity;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.RuleStoreSupport;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.BaseContract;

/** The rule store: the latest rules, the names of a type, the rules of a name, a rule's page. */
@RunWith(RobolectricTestRunner.class)
public class RuleStoreActivityTest {
    private final RuleStoreSupport support = new RuleStoreSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /** Waits for the list of a store page, then taps its row. */
    private static void tap(Fragment page, int items, int row) throws Exception {
        BaseContract.RecyclerView<?, ?> view = (BaseContract.RecyclerView<?, ?>) page;
        await(() -> view.getRecyclerAdapter().getItems().size() == items);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.requireView().findViewById(R.id.view_recycler);
        // Throws if the row has no view holder, which is why the activities are made visible and
        // the looper idled before the tap.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void browseTheStoreByTimeByTypeAndByName() throws Exception {
        // The first user registers and publishes the rule that the second user later browses.
        support.register("13800000001", "李白");
        support.publish(DataTestSupport.rule(), "第一版：五言绝句仄起");
        support.register("13800000002", "杜甫");
        // visible() attaches the window, so the lists lay out rows that can be found by adapter
        // position.
        RuleStoreActivity store = Robolectric.buildActivity(RuleStoreActivity.class).setup().visible().get();
        Fragment latest = store.getSupportFragmentManager().getFragments().get(0);
        tap(latest, 1, 0);
        Intent page = shadowOf(store).getNextStartedActivity();
        assertEquals(CodexActivity.class.getName(), page.getComponent().getClassName());
        // The rule card is passed as a Parcelable under RULE_OBJ, and its id must be the published
        // rule's.
        assertEquals("wj", page.<RuleCard>getParcelableExtra("RULE_OBJ").getId());

        Fragment poems = store.getSupportFragmentManager().getFragments().get(1);
        // The second fragment lists three names, and row 2 opens a list filtered by that name.
        tap(poems, 3, 2);
        Intent named = shadowOf(store).getNextStartedActivity();
        assertEquals("五言绝句", named.getStringExtra("RULE_NAME"));
        // The named list is built from the started intent and is titled with the name; its one
        // rule opens the same rule's page.
        RSRulesActivity rules = Robolectric.buildActivity(RSRulesActivity.class, named).setup().visible().get();
        assertEquals("五言绝句", rules.getTitle().toString());
        tap(rules.getSupportFragmentManager().getFragments().get(0), 1, 0);
        assertEquals("wj", shadowOf(rules).getNextStartedActivity().<RuleCard>getParcelableExtra("RULE_OBJ").getId());
    }
}
