/*
 * Supplies the current account's comment lists in one of three modes chosen by the constructor's
 * type: comments the account wrote, comments others left on its weibos, or comments flagged as
 * at-me. load runs the query for that mode, newest first, up to 100 rows, and isRequired applies
 * the same conditions to a single comment; both exclude deleted comments. insert keeps the list in
 * descending creation time.
 */
package shanks.scgl.factory.data.comment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.Comment_Table;
import shanks.scgl.factory.persistence.Account;

/**
 * 我的消息列表的仓库
 */
public class MyComRepository extends BaseDbRepository<Comment>
        implements CommentDataSource {

    /**
     * Mode values for the type field; any other value makes load run no query and isRequired
     * reject everything.
     */
    public final static int TO_ME = 0;
    public final static int ME_TO = 1;
    public final static int AT_ME = 2;
    private static final int INIT_SIZE = 100;
    private int type;

    public MyComRepository(int type) {
        super();
        this.type = type;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Comment>> callback) {
        // In TO_ME mode the query also drops comments written by the account itself; the AT_ME
        // query filters by the flag and deletion state only.
        super.load(callback);
        // 我发布的
        if (type == ME_TO)
            SQLite.select().from(Comment.class)
                    .where(Comment_Table.user_id.eq(Account.getUserId()))
                    .and(Comment_Table.isDelete.eq(false))
                    .orderBy(Comment_Table.createAt, false)
                    .limit(INIT_SIZE)
                    .async().queryListResultCallback(this).execute();
            // 评论给我的
        else if (type == TO_ME)
            SQLite.select().from(Comment.class)
                    .where(Comment_Table.weiboUser_id.eq(Account.getUserId()))
                    .and(Comment_Table.isDelete.eq(false))
                    .and(Comment_Table.user_id.notEq(Account.getUserId()))
                    .orderBy(Comment_Table.createAt, false)
                    .limit(INIT_SIZE)
                    .async().queryListResultCallback(this).execute();
            // @过我的
        else if (type == AT_ME)
            SQLite.select().from(Comment.class)
                    .where(Comment_Table.isAtme.eq(true))
                    .and(Comment_Table.isDelete.eq(false))
                    .orderBy(Comment_Table.createAt, false)
                    .limit(INIT_SIZE)
                    .async().queryListResultCallback(this).execute();

    }

    @Override
    protected boolean isRequired(Comment comment) {
        // Deleted comments never qualify, whatever the mode.
        if (comment.isDelete())
            return false;
        if (type == ME_TO)
            return comment.getUser().getId().equals(Account.getUserId());
        else if (type == TO_ME)
            return comment.getWeiboUser().getId().equals(Account.getUserId())
                    && !comment.getUser().getId().equals(Account.getUserId());
        else if (type == AT_ME)
            return comment.isAtme();
        return false;
    }

    // 按创建时间降序插入
    @Override
    protected void insert(Comment comment) {
        int sz = dataList.size();
        // Date.after is strict, so a comment with the same time as existing ones lands after them:
        // in [30, 20], a new 20 is appended to give [30, 20, 20], while a new 25 goes in at index
        // 1.
        for (int index = 0; index < sz; index++) {
            Comment w = dataList.get(index);
            // 新的时间在前（按时间降序）
            if (comment.getCreateAt().after(w.getCreateAt())) {
                dataList.add(index, comment);
                return;
            }
        }
        // 没有比它更早的，放在最后
        dataList.add(comment);
    }
}
