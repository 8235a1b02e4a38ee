package shanks.scgl.factory.data.message;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Session;

/**
 * 会话的内容调度中心
 */
public interface SessionDataSource extends DbDataSource<Session> {
}
