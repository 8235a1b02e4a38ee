/*
 * Checks BookActivity under Robolectric for each rhyme book code. For each book it tries a search
 * that misses and a search that hits, then opens the rhyme group in searchFragment. It also
 * follows the online dictionary link of one character in that group and checks back navigation,
 * which first hides the search and then closes. The item helper forces a 1080x1920 measure and
 * layout so the RecyclerView binds view holders; positions past the first screen need
 * scrollToPosition first. The expected info strings sit at the same index as their book codes.
 */
package shanks.scgl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shanks.scgl.R;
import shanks.scgl.common.activity.OnlineWebViewActivity;

/** A character looked up in each of the six rhyme books, its rhyme group and the online dictionary. */
@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {

    /**
     * Without an explicit measure and layout no holders exist, and
     * findViewHolderForAdapterPosition would find nothing.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTurnedScreenShowsTheBookOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class)
                .putExtra("BOOK_NAME", "PSY");
        // recreate() rebuilds the activity as a screen turn would. Exactly two fragments
        // afterwards means the restored ones were reused, not added again beside new ones.
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.bookFragment.adapter.getItemCount() > 0);
    }

    @Test
    public void looksUpACharacterInEachBook() {
        String[] books = {"PSY", "CLZY", "ZHXY", "ZYYY", "JZTY", "ZHTY"};
        // Each info belongs to the book at the same index. For example, PSY's first result must
        // read 月 六 月 入声.
        String[] infos = {"六 月 入声", "第十八部 入声", "三皆 去声", "车遮 去声", "三 皆 入声", "三鹅 去声"};
        for (int i = 0; i < books.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class)
                    .putExtra("BOOK_NAME", books[i]);
            BookActivity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // an unknown character says so
            activity.searchView.setQuery("龘", true);
            // A miss hides the list and shows a toast ending with the character in quotes.
            assertEquals(View.GONE, activity.recyclerView.getVisibility());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("中未找到“龘”"));

            activity.searchView.setQuery("月", true);
            assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
            TextView result = (TextView) item(activity.recyclerView, 0).findViewById(R.id.txt_item_name);
            // The book code is the assertion message, so a failure names the book.
            assertEquals(books[i], "月 " + infos[i], result.getText().toString());

            // the characters of the same rhyme, the looked-up one among them
            item(activity.recyclerView, 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the result shows the search fragment and hides the book fragment; its header
            // carries the same rhyme info.
            assertTrue(activity.searchFragment.isVisible() && activity.bookFragment.isHidden());
            assertEquals(infos[i], ((TextView) activity.searchFragment.getView().findViewById(R.id.txt_search_key)).getText().toString());
            // The group must hold more than one character and include the looked-up one.
            assertTrue(books[i], activity.searchFragment.adapter.getItems().contains("月")
                    && activity.searchFragment.adapter.getItems().size() > 1);

            // a character of the group opens the online dictionary
            RecyclerView words = activity.searchFragment.getView().findViewById(R.id.view_recycler);
            // The position of 月 is looked up, since no order of the group is assumed.
            int at = activity.searchFragment.adapter.getItems().indexOf("月");
            item(words, at).performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(OnlineWebViewActivity.class.getName(), web.getComponent().getClassName());
            // The dictionary URL ends with the character itself.
            assertTrue(web.getStringExtra("URL").endsWith("月"));

            // back shows the book again, then closes
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // The first back only swaps the fragments back; the activity keeps running.
            assertTrue(activity.bookFragment.isVisible());
            if (i == 0) {
                // the book's own page: the rhyme 阳 (下平) shows its characters
                RecyclerView grid = activity.bookFragment.getView().findViewById(R.id.view_recycler);
                int cell = 0;
                while (!"阳".equals(activity.bookFragment.adapter.getItems().get(cell).entry.rhyme)) cell++;
                // Scrolling brings the cell into the laid-out range, so item() can find its
                // holder.
                grid.scrollToPosition(cell);
                item(grid, cell).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The group opened from the book's own page lists 床 among the characters of 阳.
                assertTrue(activity.searchFragment.adapter.getItems().contains("床"));
                activity.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // With the book showing, back finishes the activity.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }
}
