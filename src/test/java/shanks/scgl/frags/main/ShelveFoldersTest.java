/*
 * Creates two folders with FolderHelper, starts a FolderPresenter on a minimal view, and checks
 * that both names reach the view's adapter. ShelfView only supplies the adapter and counts
 * onAdapterDataChanged calls. Its other callbacks do nothing, so errors and loading states go
 * unseen here.
 */
package shanks.scgl.frags.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.presenter.poem.FolderContract;
import shanks.scgl.factory.presenter.poem.FolderPresenter;

/** The Poem tab's list: the folders made on disk reach the adapter through the folder presenter. */
@RunWith(RobolectricTestRunner.class)
public class ShelveFoldersTest {

    static class ShelfView implements FolderContract.View {
        final RecyclerAdapter<Folder> adapter = new RecyclerAdapter<>();
        /**
         * The number of onAdapterDataChanged calls; the test below does not assert on it.
         */
        int changes;

        @Override public RecyclerAdapter<Folder> getRecyclerAdapter() { return adapter; }
        @Override public void onAdapterDataChanged() { changes++; }
        @Override public void showError(int strRes) { }
        @Override public void showLoading() { }
        @Override public void setPresenter(FolderContract.Presenter presenter) { }
    }

    @Test
    public void listsTheFoldersOnDisk() throws Exception {
        FolderHelper.create("唐诗");
        FolderHelper.create("宋词");
        ShelfView view = new ShelfView();
        new FolderPresenter(view).start();
        // This polls up to 50 times, each time sleeping 20 ms and running 20 ms of main-looper
        // time. Sleeping lets other threads progress, and idling delivers whatever they posted to
        // the main looper. The loop ends once two folders are in, or after at most 1 s of
        // sleeping.
        for (int i = 0; i < 50 && view.adapter.getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        List<String> names = new ArrayList<>();
        for (Folder f : view.adapter.getItems()) names.add(f.getName());
        assertEquals(2, names.size());
        // Only the presence of both names is checked, not their order.
        assertEquals(true, names.contains("唐诗") && names.contains("宋词"));
    }
}
