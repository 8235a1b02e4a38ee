/*
 * Presents one likes list, received or given according to isToMe. A MyZanRepository for the same
 * flag feeds the adapter through a diff, and start launches a matching MyZanDownloader.
 */
package shanks.scgl.factory.presenter.favor;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.favor.FavorDataSource;
import shanks.scgl.factory.data.favor.MyZanRepository;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

/**
 * The local likes come from MyZanRepository; start also pages the newest ones from the server.
 */
public class MyZanPresenter extends BaseSourcePresenter<Favor, Favor,
        FavorDataSource, MyZanContract.View> implements MyZanContract.Presenter {
    private final boolean isToMe;

    public MyZanPresenter(boolean isToMe, MyZanContract.View view) {
        super(new MyZanRepository(isToMe), view);
        this.isToMe = isToMe;
    }

    @Override
    public void start() {
        super.start();
        // The downloader gets the same flag as the repository, so the likes it fetches belong to
        // the list on screen.
        new MyZanDownloader(isToMe).start(100);
    }

    @Override
    public void onDataLoaded(List<Favor> favors) {
        MyZanContract.View view = getView();
        // A load that arrives after the view is gone is dropped.
        if (view == null) {
            return;
        }
        List<Favor> oldList = view.getRecyclerAdapter().getItems();
        // Only rows whose identity or shown content differ are updated.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(oldList, favors));
        refreshData(result, favors);
    }
}
