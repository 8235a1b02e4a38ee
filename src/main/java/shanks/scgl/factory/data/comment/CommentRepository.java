/*
 * Holds the comments of one weibo, identified by the id passed to the constructor. load queries up
 * to 200 stored comments for that weibo, ordered by creation time ascending, and this repository
 * receives the query result. insert places each comment so that replies follow their parent.
 */
package shanks.scgl.factory.data.comment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.Comment_Table;

/**
 * 对数据的调度的实现
 */
public class CommentRepository extends BaseDbRepository<Comment>
        implements CommentDataSource {
    private static final int INIT_SIZE = 200;
    private String weiboId;

    public CommentRepository(String weiboId) {
        super();
        this.weiboId = weiboId;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Comment>> callback) {
        super.load(callback);
        // 加载本地数据库数据
        SQLite.select().from(Comment.class)
                .where(Comment_Table.weibo_id.eq(weiboId))
                .orderBy(Comment_Table.createAt, true)
                .limit(INIT_SIZE)
                .async().queryListResultCallback(this).execute();

    }

    @Override
    protected boolean isRequired(Comment comment) {
        return weiboId.equals(comment.getWeibo().getId());
    }

    // 复写insert：根评论插在第一条比它早的评论之前，子评论插在其父评论之后、下一条根评论或更晚的评论之前
    @Override
    protected void insert(Comment comment) {
        int sz = dataList.size();
        int index = 0;
        // Root comments (parent "0") go before the first older item: in times [50, 30], a root at
        // 40 stops at index 1, giving [50, 40, 30].
        if (comment.getParent().equals("0")) {
            for (; index < sz; index++) {
                Comment c = dataList.get(index);
                if (comment.getCreateAt().getTime() > c.getCreateAt().getTime())
                    break;
            }
        } else {
            boolean isparent = false;
            for (; index < sz; index++) {
                Comment c = dataList.get(index);
                // Once the parent has been seen, the reply stops before the next root or newer
                // item; if the parent is absent, the reply is appended at the end.
                if (comment.getParent().equals(c.getId())) {
                    isparent = true;
                } else if (isparent && (c.getParent().equals("0")
                        || comment.getCreateAt().getTime() < c.getCreateAt().getTime()))
                    break;
            }
        }
        dataList.add(index, comment);
    }
}
