/*
 * Keeps an in-memory list of folders in pinyin order. load registers the callback with the base
 * repository, then starts an asynchronous query for up to 100 folders, sorted by pinyin ascending,
 * and the rows come back to this repository as the query callback. Later additions go through
 * insert, which keeps the same pinyin order.
 */
package shanks.scgl.factory.data.poem;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Folder_Table;
import shanks.scgl.factory.utils.PinyinComparator;

/**
 * 仓库层实现，数据源的实现
 */
public class FolderRepository extends BaseDbRepository<Folder>
        implements FolderDataSource {

    @Override
    public void load(DataSource.SucceedCallback<List<Folder>> callback) {
        super.load(callback);

        SQLite.select()
                .from(Folder.class)
                .orderBy(Folder_Table.pinyin, true)
                .limit(100)
                .async()
                .queryListResultCallback(this)
                .execute();
    }

    @Override
    protected void insert(Folder folder) {
        // 顺序插入
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            Folder folder1 = dataList.get(i);
            // The folder goes before the first entry whose pinyin compares greater, so equal keys
            // land after existing ones; if no entry is greater, it is appended at the end.
            if (PinyinComparator.doCompare(folder.getPinyin(), folder1.getPinyin()) < 0) {
                dataList.add(i, folder);
                return;
            }
        }
        dataList.add(folder);
    }

    @Override
    protected boolean isRequired(Folder tData) {
        // Every folder is accepted, so any saved folder enters the list.
        return true;
    }
}
