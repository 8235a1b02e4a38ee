package shanks.scgl.factory.data.user;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Visitor;

/**
 * 访客的本地数据源
 */
public interface VisitorDataSource extends DbDataSource<Visitor> {
}
