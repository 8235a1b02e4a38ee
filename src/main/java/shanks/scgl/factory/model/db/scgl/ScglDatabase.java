/*
 * Declares the DBFlow database scgl at version 4, and registers a migration for that version that
 * adds an INTEGER column blackId to User's table.
 */
package shanks.scgl.factory.model.db.scgl;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@Database(name = ScglDatabase.NAME, version = ScglDatabase.VERSION)
public class ScglDatabase {
    static final String NAME = "scgl";

    static final int VERSION = 4;

    /**
     * Tied to VERSION, so it runs when an existing database older than version 4 is upgraded.
     */
    @Migration(version = ScglDatabase.VERSION, database = ScglDatabase.class)
    public static class AddBlackIdToUser extends AlterTableMigration<User> {

        public AddBlackIdToUser() {
            super(User.class);
        }

        @Override
        public final void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "blackId");
        }
    }
}
