package shanks.scgl.factory.data.anthology;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Anthology;

/**
 * 文集的本地数据源
 */
public interface AnthDataSource extends DbDataSource<Anthology> {
}
