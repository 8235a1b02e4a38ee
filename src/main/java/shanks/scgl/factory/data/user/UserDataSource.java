package shanks.scgl.factory.data.user;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * 用户的本地数据源
 */
public interface UserDataSource extends DbDataSource<User> {
}
