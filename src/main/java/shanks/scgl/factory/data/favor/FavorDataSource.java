package shanks.scgl.factory.data.favor;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Favor;

/**
 * 赞的本地数据源
 */
public interface FavorDataSource
        extends DbDataSource<Favor> {
}
