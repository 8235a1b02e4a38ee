/*
 * Stores text drafts in the local database, each addressed by a key together with a type.
 */
package shanks.scgl.factory.data.helper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import shanks.scgl.factory.model.db.scgl.Draft;
import shanks.scgl.factory.model.db.scgl.Draft_Table;

public class DraftHelper {

    /**
     * Matches on the key and type columns rather than on id, and returns null when nothing
     * matches.
     */
    public static Draft find(String key, String type) {
        return SQLite.select()
                .from(Draft.class)
                .where(Draft_Table.key.eq(key))
                .and(Draft_Table.type.eq(type))
                .querySingle();
    }

    public static void delete(String key, String type) {
        SQLite.delete()
                .from(Draft.class)
                .where(Draft_Table.key.eq(key))
                .and(Draft_Table.type.eq(type))
                .execute();
    }

    /**
     * The id joins type and key, so type "weibo" with key "42" gives "weibo42", and the same pair
     * always maps to the same id.
     */
    public static Draft save(String key, String content, String type) {
        Draft draft = new Draft();
        draft.setContent(content);
        draft.setKey(key);
        draft.setType(type);
        draft.id = type + key;
        DbHelper.save(Draft.class, draft);
        return draft;
    }

}
