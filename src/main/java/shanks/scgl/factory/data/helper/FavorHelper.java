/*
 * Finds one user's local keep or zan mark on a weibo; the two queries differ only in the type
 * value they match.
 */
package shanks.scgl.factory.data.helper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.Favor_Table;

public class FavorHelper {

    /**
     * Returns null when this user has no keep mark on this weibo.
     */
    public static Favor findKeepFromLocal(String weiboId, String userId) {
        return SQLite.select()
                .from(Favor.class)
                .where(Favor_Table.weibo_id.eq(weiboId))
                .and(Favor_Table.user_id.eq(userId))
                .and(Favor_Table.type.eq("keep"))
                .querySingle();
    }

    public static Favor findZanFromLocal(String weiboId, String userId) {
        return SQLite.select()
                .from(Favor.class)
                .where(Favor_Table.weibo_id.eq(weiboId))
                .and(Favor_Table.user_id.eq(userId))
                .and(Favor_Table.type.eq("zan"))
                .querySingle();
    }

}
