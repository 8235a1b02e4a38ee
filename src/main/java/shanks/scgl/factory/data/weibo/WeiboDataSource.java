package shanks.scgl.factory.data.weibo;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Weibo;

/**
 * 微博的本地数据源
 */
public interface WeiboDataSource extends DbDataSource<Weibo> {
}
