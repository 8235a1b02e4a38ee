/*
 * Lists a user's anthologies of one type. The base presenter gets an AnthRepoRepository for that
 * user and type, and start also launches an AnthRepoDownloader for the same pair. Each list passed
 * to onDataLoaded is diffed against the adapter's current items and applied with refreshData.
 */
package shanks.scgl.factory.presenter.anthology;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.anthology.AnthDataSource;
import shanks.scgl.factory.data.anthology.AnthRepoRepository;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class AnthRepoPresenter extends BaseSourcePresenter<Anthology, Anthology, AnthDataSource, AnthRepoContract.View> implements AnthRepoContract.Presenter, DataSource.SucceedCallback<List<Anthology>> {

    private String userId;
    private int type;

    public AnthRepoPresenter(String userId, int type, AnthRepoContract.View view) {
        super(new AnthRepoRepository(userId, type), view);
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void start() {
        super.start();
        new AnthRepoDownloader(userId, type, AnthRepoDownloader.KEY_ANTH_REPO).start(100);
    }

    @Override
    public void onDataLoaded(List<Anthology> anthologies) {
        AnthRepoContract.View view = getView();
        // With no view attached there is nothing to update, so the list is ignored.
        if(view == null) {
            return;
        }
        List<Anthology> old = view.getRecyclerAdapter().getItems();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<Anthology>(old, anthologies));
        refreshData(result, anthologies);
    }
}
