/*
 * Presents the user's folders in a recycler list and handles folder sync and deletion. The
 * inherited base class wires a FolderRepository as the data source, which pushes lists into
 * onDataLoaded. That method diffs them against the adapter's current items before refreshing. Sync
 * hands work to PoemDownloader. Deletion runs the server and local removals as separate background
 * tasks.
 */
package shanks.scgl.factory.presenter.poem;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.common.app.Application;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.data.poem.FolderDataSource;
import shanks.scgl.factory.data.poem.FolderRepository;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class FolderPresenter extends
        BaseSourcePresenter<Folder, Folder, FolderDataSource, FolderContract.View>
        implements FolderContract.Presenter {

    public FolderPresenter(FolderContract.View view) {
        super(new FolderRepository(), view);
    }

    /**
     * Returns quietly once the view is detached. Otherwise the adapter's current items serve as
     * the old list for DiffUtil, so refreshData only applies the computed changes.
     */
    @Override
    public void onDataLoaded(List<Folder> folders) {
        final FolderContract.View view = getView();
        if (view == null)
            return;

        // 拿到老数据
        List<Folder> old = view.getRecyclerAdapter().getItems();

        // 差分计算
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(old, folders));

        // 刷新界面
        refreshData(result, folders);
    }

    /**
     * Does nothing for non-VIP accounts. For VIP accounts it starts a PoemDownloader with the
     * value 1000.
     */
    @Override
    public void synchronize() {
        if (!Account.isVIP())
            return;

        // 从服务器下载诗词并分发
        PoemDownloader downloader = new PoemDownloader();
        downloader.start(1000);
    }

    /**
     * A null folder is ignored. The server and local deletions are queued as two independent
     * background tasks, so the local removal never waits for the server call. A failed local
     * delete is reported with a toast; the server result is not checked here.
     */
    @Override
    public void delete(final Folder folder) {
        if (folder == null)
            return;

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                FolderHelper.deleteFromServer(folder);
            }
        });

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                boolean success = FolderHelper.deleteFromLocal(folder);
                if (!success)
                    Application.showToast(R.string.data_delete_error);
            }
        });
    }
}
