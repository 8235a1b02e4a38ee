package shanks.scgl.factory.data.comment;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Comment;

/**
 * 消息的本地数据源
 */
public interface CommentDataSource
        extends DbDataSource<Comment> {
}
