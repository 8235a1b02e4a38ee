package shanks.scgl.factory.data.anthology;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Keep;

/**
 * 文集中收藏的本地数据源
 */
public interface AnthKeepDataSource extends DbDataSource<Keep> {
}
