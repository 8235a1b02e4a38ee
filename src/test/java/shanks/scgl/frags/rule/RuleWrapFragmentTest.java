/*
 * Follows the Rule tab from MainActivity to a started poem. After the sample rule is saved, the 诗
 * icon's intent starts RepositoryActivity, whose RuleWrapFragment lists that one rule by name.
 * Tapping it opens the RuleCatFragment sheet. Picking its single category and then the creation
 * button starts Poem3Activity, with the application's current poem set to rule "wj". row forces a
 * layout pass so the RecyclerView has bound view holders to click.
 */
package shanks.scgl.frags.rule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.R;
import shanks.scgl.ScglApplication;
import shanks.scgl.activities.MainActivity;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.helper.RuleHelper;

/** The Rule tab: 诗 lists the rules by name; a name's sheet of categories starts a poem with the picked rule. */
@RunWith(RobolectricTestRunner.class)
public class RuleWrapFragmentTest {

    /**
     * The list is measured and laid out at a fixed 1080 by 1920 so
     * findViewHolderForAdapterPosition has a bound holder for the position. Before a layout pass
     * there is no holder, and itemView cannot be read.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browsesByCategoryAndWritesWithARule() throws Exception {
        RuleHelper.save(DataTestSupport.rule());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the first start's restore of the samples
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_tab_rule);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.img_ts).performClick();
        // The intent MainActivity started for the 诗 icon is replayed to build RepositoryActivity,
        // so its extras choose the fragment as they do in the app.
        Intent intent = shadowOf(main).getNextStartedActivity();
        RepositoryActivity repo = Robolectric.buildActivity(RepositoryActivity.class, intent).setup().get();
        RuleWrapFragment wrap = (RuleWrapFragment) repo.getSupportFragmentManager().getFragments().get(0);
        // The adapter is filled asynchronously, so its count is polled; the single saved rule
        // gives one item.
        DataTestSupport.await(() -> wrap.adapter.getItemCount() == 1);
        RecyclerView list = wrap.getView().findViewById(R.id.view_recycler);
        assertEquals("五言绝句", ((TextView) row(list, 0).findViewById(R.id.txt_name)).getText().toString());

        row(list, 0).performClick();
        // Idling lets the sheet's fragment transaction commit so findFragmentByTag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        RuleCatFragment sheet = (RuleCatFragment) repo.getSupportFragmentManager()
                .findFragmentByTag(RuleCatFragment.class.getName());
        DataTestSupport.await(() -> sheet.adapter.getItemCount() == 1);
        RecyclerView rules = sheet.getView().findViewById(R.id.view_recycler);
        assertEquals("五绝", ((TextView) row(rules, 0).findViewById(R.id.txt_cat)).getText().toString());
        // The category is picked before creation is pressed. The started activity and the current
        // poem's rule id show which rule the sheet passed on.
        row(rules, 0).performClick();
        sheet.getView().findViewById(R.id.txt_creation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Poem3Activity.class.getName(), shadowOf(repo).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wj", ((ScglApplication) repo.getApplication()).currentPoem.getPoemBean().getRuleID());
    }
}
