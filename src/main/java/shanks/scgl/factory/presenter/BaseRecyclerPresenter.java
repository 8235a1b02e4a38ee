package shanks.scgl.factory.presenter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public class BaseRecyclerPresenter<ViewModel, View extends BaseContract.RecyclerView>
        extends BasePresenter<View>{

    public BaseRecyclerPresenter(View view) {
        super(view);
    }

    /**
     * Runs on the UI thread. If the presenter was destroyed before the post runs, the update is
     * dropped.
     */
    protected void refreshData(final List<ViewModel> dataList) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                BaseContract.RecyclerView view = getView();
                if (view == null) return;
                RecyclerAdapter<ViewModel> adapter = view.getRecyclerAdapter();
                adapter.replace(dataList);
                view.onAdapterDataChanged();
            }
        });
    }

    protected void refreshData(final DiffUtil.DiffResult diffResult, final List<ViewModel> dataList) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                refreshDataOnUiThread(diffResult, dataList);
            }
        });
    }

    /**
     * Items are swapped, then the list is redrawn.
     */
    private void refreshDataOnUiThread(DiffUtil.DiffResult diffResult, List<ViewModel> dataList) {
        BaseContract.RecyclerView view = getView();
        if (view == null) return;
        RecyclerAdapter<ViewModel> adapter = view.getRecyclerAdapter();
        // If getItems() is the adapter's own list, dataList must be a different list, or clear()
        // would empty both.
        adapter.getItems().clear();
        adapter.getItems().addAll(dataList);
        view.onAdapterDataChanged();
        // A diff computed before an earlier refresh was applied no longer matches the items (the
        // local and the network loads overlap), so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }
}
