/*
 * Lists social users of one type by combining a local BosomRepository with a network download.
 * start runs the base source start and then launches a BosomDownloader for the same type. The
 * downloaded cards go to the user center. Each list the repository delivers is diffed against the
 * adapter's items and applied to the view.
 */
package shanks.scgl.factory.presenter.social;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.user.BosomRepository;
import shanks.scgl.factory.data.user.UserDataSource;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

/**
 * 好友列表
 */
public class BosomPresenter extends BaseSourcePresenter<User, User, UserDataSource, BosomContract.View>
        implements BosomContract.Presenter, DataSource.SucceedCallback<List<User>> {

    /**
     * Kept so that start can build a downloader for the same type as the repository.
     */
    private int type;

    public BosomPresenter(int type, BosomContract.View view) {
        super(new BosomRepository(type), view);
        this.type = type;
    }

    @Override
    public void start() {
        // The base start runs before the download begins.
        super.start();
        // 加载网络数据
        new BosomDownloader(type).start(200);
    }

    @Override
    public void onDataLoaded(List<User> data) {
        BosomContract.View view = getView();
        // Results that arrive after the view is detached are dropped.
        if (view == null)
            return;

        List<User> oldList = view.getRecyclerAdapter().getItems();
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(oldList, data));
        refreshData(result, data);
    }
}
