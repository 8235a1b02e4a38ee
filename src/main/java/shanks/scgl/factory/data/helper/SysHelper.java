/*
 * Clears cached feed data by deleting every row of six tables and setting followId and fansId to 0
 * on all users, keeping the user rows themselves.
 */
package shanks.scgl.factory.data.helper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.PageIndex;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.User_Table;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class SysHelper {

    /**
     * 清除系统缓存
     */
    public static void clearWeiCache() {
        // Each statement runs asynchronously, so the method returns before the deletes and the
        // update finish.
        SQLite.delete(PageIndex.class).async().execute();

        SQLite.delete(Anthology.class).async().execute();

        SQLite.delete(Comment.class).async().execute();

        SQLite.delete(Favor.class).async().execute();

        SQLite.delete(Keep.class).async().execute();

        SQLite.delete(Weibo.class).async().execute();

        // Users are kept; only these two fields are zeroed on every row.
        SQLite.update(User.class)
                .set(User_Table.followId.eq(0L), User_Table.fansId.eq(0L))
                .async()
                .execute();
    }

}
