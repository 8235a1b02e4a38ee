/*
 * Searches one category at a time in SearchActivity. First the signed-in user publishes an essay
 * post and a rule through the helpers, and both callbacks are awaited. search then builds the
 * activity for a type, submits the key in the menu's SearchView, checks the first row's text, taps
 * it, and returns the short class name of the page that tap started.
 */
package shanks.scgl.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shanks.scgl.R;
import shanks.scgl.factory.DataTestSupport;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.api.rule.RuleCreateModel;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.db.scgl.Rule;

/** Search users, posts and rules by keyword; a found row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @org.junit.Rule
    public final SignedIn net = new SignedIn();

    /**
     * Only success sets the flag; on failure it stays false and the await keeps waiting until it
     * gives up.
     */
    private static <T> DataSource.Callback<T> done(AtomicBoolean flag) {
        return new DataSource.Callback<T>() {
            @Override
            public void onDataLoaded(T t) {
                flag.set(true);
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        };
    }

    /** Types the key into the search field, submits it and taps the first row found. */
    private String search(int type, String key, String found) throws Exception {
        // EXTRA_TYPE picks the category. As the asserts below show, 1 finds users, 4 finds posts
        // and 3 finds rules.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("EXTRA_TYPE", type);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        // The SearchView is the action view of the menu item, which exists only after the activity
        // is visible; setQuery with true also submits the query.
        SearchView view = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        view.setQuery(key, true);
        RecyclerView list = activity.findViewById(R.id.view_recycler);
        DataTestSupport.await(() -> list.getChildCount() > 0);
        // Each row is itself a TextView holding the found name or text.
        assertEquals(found, ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        // The row's click starts the detail page; the shadow records its intent instead of
        // launching it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void usersPostsAndRulesByKeyword() throws Exception {
        net.register("13900000004", "李白");
        AtomicBoolean posted = new AtomicBoolean();
        WeiboCreateModel model = new WeiboCreateModel();
        model.setType(2);
        EssayContent essay = new EssayContent();
        essay.setContent("床前明月光");
        model.setEssayContent(essay);
        WeiboHelper.publishEssay(model, done(posted));
        AtomicBoolean ruled = new AtomicBoolean();
        RuleHelper.publish(new RuleCreateModel(new Rule(DataTestSupport.rule()), "五言绝句仄起"), done(ruled));
        DataTestSupport.await(() -> posted.get() && ruled.get());

        assertEquals(".activities.user.PersonalActivity", search(1, "李", "李白"));
        assertEquals(".activities.detail.WeiboActivity", search(4, "明月", "床前明月光"));
        assertEquals(".activities.detail.CodexActivity", search(3, "五言", "五言绝句"));
    }
}
