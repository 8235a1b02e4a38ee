/*
 * Shows poems from a PoetryRepository, optionally scoped to a folder or a rule type, and keeps a
 * side-bar index in step with the list. onDataLoaded rebuilds the index and then diffs the new
 * list into the adapter. Backup, export and server-side deletes run on background threads. Results
 * reach the view through methods that post to the UI thread and recheck that the view is still
 * attached.
 */
package shanks.scgl.factory.presenter.poem;

import android.content.Context;
import androidx.recyclerview.widget.DiffUtil;

import java.io.File;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.widget.sort.SideBarView;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.data.poem.PoemDataSource;
import shanks.scgl.factory.data.poem.PoetryRepository;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;
import shanks.scgl.factory.utils.PinyinComparator;
import shanks.scgl.utils.DateTimeUtil;

public class PoetryPresenter extends
        BaseSourcePresenter<Poem, Poem, PoemDataSource, PoetryContract.View>
        implements PoetryContract.Presenter, DataSource.SucceedCallback<List<Poem>> {
    /**
     * Set only by the folder constructor; when null, sorting changes are ignored and the index
     * always groups by year-month.
     */
    private Folder folder;

    public PoetryPresenter(PoetryContract.View view) {
        super(new PoetryRepository(), view);
    }

    /**
     * Keeps the folder so its sort type can be read and changed later.
     */
    public PoetryPresenter(Folder folder, PoetryContract.View view) {
        super(new PoetryRepository(folder), view);
        this.folder = folder;
    }

    public PoetryPresenter(RuleType ruleType, PoetryContract.View view) {
        super(new PoetryRepository(ruleType), view);
    }

    @Override
    public void onDataLoaded(List<Poem> poems) {
        PoetryContract.View view = getView();
        if (view == null)
            return;

        // The index is rebuilt before the diff so the side bar matches the list being shown.
        updateIndex(poems);

        // 拿到老数据
        List<Poem> old = view.getRecyclerAdapter().getItems();

        // 差分计算
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(old, poems));

        // 刷新界面
        refreshData(result, poems);
    }

    /**
     * Walks the poems in list order and computes a group key for each one. The key is the pinyin
     * initial when the folder sorts by type, else a year-month key from the poem's date. The side
     * bar gets one entry per run of equal keys, holding the first poem of the run and its
     * position. For example, keys X, X, Y yield entries at positions 0 and 2.
     */
    @Override
    public void updateIndex(List<Poem> poems) {
        PoetryContract.View view = getView();
        if (view == null)
            return;

        SideBarView indexView = view.getSideBarView();
        if (indexView == null)
            return;

        // Starting at "-" makes the first poem open an entry unless its own key is also "-".
        String indexer = "-";
        int idx = 0;
        String curIndexer;
        for (Poem poem : poems) {
            if (folder != null && folder.getSortType() == Folder.SORT_BY_TYPE)
                curIndexer = PinyinComparator.getIndexer(poem.getPinyin());
            else
                curIndexer = DateTimeUtil.getYMIndex(poem.getDate());
            if (!curIndexer.equals(indexer)) {        // 不相等的时候，需要更新一次
                indexer = curIndexer;
                indexView.updateIndex(poem, idx);
            }
            idx++;
        }
    }

    @Override
    public void filter(String filter) {
        source.filter(filter);
    }

    /**
     * Acts only when a folder is present and the type really changes. It reloads the source from
     * the database and then saves the folder so the new sort type persists.
     */
    @Override
    public void changeSortType(int type) {
        // 把 Presenter 的 folder 更新
        if (folder != null && folder.getSortType() != type) {
            folder.setSortType(type);
            source.loadFromDb();
            DbHelper.save(Folder.class, folder);
        }
    }

    /**
     * The server delete is fire-and-forget on a background thread. The returned value is the local
     * delete's result, computed on the calling thread.
     */
    @Override
    public boolean delete(final Poem poem) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                PoemHelper.deleteFromServer(poem);
            }
        });
        return PoemHelper.deleteFromLocal(poem);
    }

    @Override
    public void backup(final Folder folder) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                File file = FolderHelper.backup(folder);
                onBackupComplete(file);
            }
        });
    }

    /**
     * Shows loading on the calling thread before the export starts; the finished file is delivered
     * through onExportComplete.
     */
    @Override
    public void export(final Context context, final Folder folder) {
        // 显示导出进度
        PoetryContract.View view = getView();
        view.showLoading();
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                File file = FolderHelper.export(context, folder);
                onExportComplete(file);
            }
        });
    }

    /**
     * Posts to the UI thread because backup runs in the background. It rechecks the view there,
     * since the screen may have closed meanwhile.
     */
    private void onBackupComplete(final File file) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                final PoetryContract.View view = getView();
                if (view == null)
                    return;
                view.onBackupComplete(file);
            }
        });
    }

    private void onExportComplete(final File file) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                final PoetryContract.View view = getView();
                if (view == null)
                    return;
                view.onExportComplete(file);
            }
        });
    }
}
