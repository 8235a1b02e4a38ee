package shanks.scgl.factory.data.poem;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Folder;

/**
 * 目录的内容调度中心
 */
public interface FolderDataSource extends DbDataSource<Folder> {
}
