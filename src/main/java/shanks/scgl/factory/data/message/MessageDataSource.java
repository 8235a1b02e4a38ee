package shanks.scgl.factory.data.message;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Message;

/**
 * 消息的数据源的接口
 */
public interface MessageDataSource extends DbDataSource<Message> {
}
