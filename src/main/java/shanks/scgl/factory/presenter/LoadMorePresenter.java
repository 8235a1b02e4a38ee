/*
 * Loads list pages in the background and appends each one to a recycler adapter, showing the
 * adapter's load status along the way. load runs loadDataAsync off the UI thread; onDataLoaded
 * puts the current items before the new ones and diffs old against merged; the refresh and every
 * status change are posted with Run.onUiAsync. A volatile flag stops a second load from starting
 * while one is pending.
 */
package shanks.scgl.factory.presenter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.widget.recycler.LMRecyclerAdapter;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public abstract class LoadMorePresenter<
        M extends DiffUiDataCallback.UiDataDiffer<M>>
extends BaseRecyclerPresenter<M, LoadMoreContract.View>
implements LoadMoreContract.Presenter{

    private volatile boolean loading=false;
    public LoadMorePresenter(LoadMoreContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        load();
    }

    @Override
    public void load() {
        // Only one load at a time. The flag clears once results are applied.
        if (loading) return;
        loading = true;
        updateStatus(LMRecyclerAdapter.STATUS.LOADING);
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<M> list = loadDataAsync();
                onDataLoaded(list);
            }
        });
    }

    private void onDataLoaded(List<M> list) {
        LoadMoreContract.View view = getView();
        if (view == null) {
            loading = false;
            return;
        }
        // A null list means the load failed: ERROR is shown and the flag is cleared at once; an
        // empty list shows NONE but still goes through the merge and refresh.
        if (list == null) {
            loading = false;
            updateStatus(LMRecyclerAdapter.STATUS.ERROR);
            return;
        }
        if (list.isEmpty()) {
            updateStatus(LMRecyclerAdapter.STATUS.NONE);
        } else {
            updateStatus(LMRecyclerAdapter.STATUS.DONE);
        }
        // Subclasses receive only the newly loaded items here, before the old ones are put in
        // front.
        updateIndex(list);
        RecyclerAdapter<M> adapter = view.getRecyclerAdapter();
        List<M> old = adapter.getItems();
        // The list from loadDataAsync must be mutable for this call. Example: 20 shown items and
        // 10 new ones give a 30-item list, diffed against the original 20.
        list.addAll(0,old);

        DiffUtil.DiffResult diffResult=DiffUtil.calculateDiff(
                new DiffUiDataCallback<>(old,list));
        refreshData(diffResult,list);
        // Cleared after the posted refresh, so the next load reads the applied items.
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                loading = false;
            }
        });
    }

    /**
     * Posts the status change to the UI thread; the view's adapter must be an LMRecyclerAdapter,
     * or the cast throws.
     */
    private void updateStatus(final LMRecyclerAdapter.STATUS status) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                LoadMoreContract.View view = getView();
                if (view == null) return;
                ((LMRecyclerAdapter) view.getRecyclerAdapter()).showLoadStatus(status);
            }
        });
    }

    public abstract List<M> loadDataAsync();
    public abstract void updateIndex(List<M> olds);
}
