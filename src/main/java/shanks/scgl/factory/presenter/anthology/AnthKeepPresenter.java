/*
 * Shows the posts kept in one anthology and lets one be moved to another anthology. start calls
 * the base start and also starts an AnthKeepDownloader for the same id. Each Keep list given to
 * onDataLoaded is stored, and each Keep's Weibo is shown as a diffed update. getRaw then maps an
 * adapter position back to its Keep.
 */
package shanks.scgl.factory.presenter.anthology;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.anthology.AnthKeepDataSource;
import shanks.scgl.factory.data.anthology.AnthKeepRepository;
import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.model.card.KeepCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class AnthKeepPresenter extends BaseSourcePresenter<Keep, Weibo, AnthKeepDataSource, AnthKeepContract.View> implements AnthKeepContract.Presenter {

    private String anthId;
    /**
     * Holds the last loaded Keep list in the same order as the shown Weibo rows, so a row index
     * finds its Keep.
     */
    private List<Keep> rawValues;

    public AnthKeepPresenter(String anthId, AnthKeepContract.View view) {
        super(new AnthKeepRepository(anthId), view);
        this.anthId = anthId;
    }

    @Override
    public void start() {
        super.start();
        new AnthKeepDownloader(anthId, AnthKeepDownloader.KEY_ANTH_KEEP)
                .start(100);
    }

    @Override
    public void onDataLoaded(List<Keep> keeps) {
        // Stored before the view check, so getRaw stays current even while the view is detached.
        rawValues = keeps;
        AnthKeepContract.View view = getView();
        if(view == null) {
            return;
        }
        List<Weibo> weibos = new ArrayList<>();
        for (Keep keep : keeps) {
            weibos.add(keep.getWeibo());
        }
        List<Weibo> old = view.getRecyclerAdapter().getItems();
        // Compares the adapter's current rows with the new list, so refreshData receives the
        // changes together with the new items.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<Weibo>(old, weibos));
        refreshData(result, weibos);
    }

    @Override
    public void move(final Anthology anthology, final Keep keep, final RecyclerAdapter.AdapterViewHolder holder) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // The move runs off the UI thread; a null card means it failed, and only a toast
                // is shown.
                KeepCard operator = AnthHelper.moveKeep(keep.getId(), anthology.getId());
                if(operator != null) {
                    AnthKeepPresenter.this.onMoveSucceed(holder);
                }
                else {
                    Application.showToast(R.string.data_operator_error);
                }
            }
        });
    }

    @Override
    public Keep getRaw(int index) {
        if(rawValues == null) {
            return null;
        }
        // Positions outside the stored list give null; for example, index 3 with three stored
        // keeps gives null.
        if(index < 0 || index >= rawValues.size()) {
            return null;
        }
        return rawValues.get(index);
    }

    private void onMoveSucceed(final RecyclerAdapter.AdapterViewHolder holder) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                AnthKeepContract.View view = AnthKeepPresenter.this.getView();
                if(view != null) {
                    // The row is removed only if a view is still attached when the UI task runs.
                    holder.deleteData();
                }
            }
        });
    }
}
