/*
 * Drives RulesActivity under Robolectric against a rule store that the support object runs for
 * each test and stops afterwards. One user publishes rule wj and a second user marks it. The test
 * then reads pager tabs by index: tab 2 lists marks the current user gave, tab 0 the current
 * user's own rules, and tab 1 marks received on those rules. Logging back in as the author between
 * reads makes tabs 0 and 1 show the author's side.
 */
package shanks.scgl.activities.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shanks.scgl.factory.DataTestSupport.await;

import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.RuleStoreSupport;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.api.rule.MarkCreateModel;
import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.BaseContract;

/** My rules, the marks given to them, and the marks I gave. */
@RunWith(RobolectricTestRunner.class)
public class RulesActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own store.
     */
    private final RuleStoreSupport support = new RuleStoreSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    /** The tab's list once it has loaded the given number of items. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> tab(int position, int items) throws Exception {
        // A new activity is built on every call, so a read made after a login change shows the new
        // user's lists, not lists loaded earlier.
        RulesActivity activity = Robolectric.buildActivity(RulesActivity.class).setup().visible().get();
        activity.viewPager.setCurrentItem(position);
        // Draining the main looper lets the pager attach the fragment for the selected tab before
        // it is looked up below.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked: T must match the tab's item type, which the callers fix with
        // explicit type arguments such as MarkCard or RuleCard.
        BaseContract.RecyclerView<?, T> view = (BaseContract.RecyclerView<?, T>)
                ((RulesActivity.RulesPagerAdapter) activity.viewPager.getAdapter()).fragments.get(position);
        // Items load asynchronously, so this polls until the count is exactly the expected one; a
        // tab that never reaches that count fails here rather than at an assertion.
        await(() -> view.getRecyclerAdapter().getItems().size() == items);
        return view.getRecyclerAdapter().getItems();
    }

    @Test
    public void myRulesMarksToMeAndMyMarks() throws Exception {
        support.register("13800000001", "李白");
        support.publish(DataTestSupport.rule(), "第一版：五言绝句仄起");
        support.register("13800000002", "杜甫");
        // The mark is made as the second user, registered last, on rule wj that the first user
        // published.
        RuleHelper.mark(new MarkCreateModel(4f, "平仄工整", "", "wj"));
        assertEquals("平仄工整", RulesActivityTest.<MarkCard>tab(2, 1).get(0).getContent());

        // After switching back to the author, tab 0 holds the author's one rule and tab 1 the one
        // mark it received.
        support.login("13800000001");
        assertEquals("wj", RulesActivityTest.<RuleCard>tab(0, 1).get(0).getId());
        assertEquals("平仄工整", RulesActivityTest.<MarkCard>tab(1, 1).get(0).getContent());
    }
}
