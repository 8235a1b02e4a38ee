/*
 * Presents one weibo's favors. A FavorRepository for that weibo feeds the list, and each load is
 * diffed against the adapter's current items before refreshData applies it. start also launches a
 * FavorDownloader for the same weibo.
 */
package shanks.scgl.factory.presenter.favor;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.favor.FavorDataSource;
import shanks.scgl.factory.data.favor.FavorRepository;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

/**
 * Shows the local favors of one weibo while a downloader fetches them, as CommentPresenter does
 * for comments.
 */
public class FavorPresenter extends BaseSourcePresenter<Favor, Favor, FavorDataSource, FavorContract.View>
        implements FavorContract.Presenter {
    private final String weiboId;

    public FavorPresenter(String weiboId, FavorContract.View view) {
        super(new FavorRepository(weiboId), view);
        this.weiboId = weiboId;
    }

    @Override
    public void start() {
        super.start();
        // super.start runs first, so the source is loading before the download starts; the
        // downloader is created on each start and not kept.
        new FavorDownloader(weiboId).start(200);
    }

    @Override
    public void onDataLoaded(List<Favor> favors) {
        FavorContract.View view = getView();
        // The view may be gone by the time the source reports; the data are then dropped.
        if (view == null) return;
        List<Favor> old = view.getRecyclerAdapter().getItems();
        // Diffing against what the adapter shows lets refreshData update only the rows that
        // changed.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(old, favors));
        refreshData(result, favors);
    }
}
