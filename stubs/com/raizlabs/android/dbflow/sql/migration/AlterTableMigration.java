package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow: a migration adding columns to a table (ALTER TABLE ... ADD COLUMN).
 */
public class AlterTableMigration<TModel> {
    private final Class<TModel> table;
    private final List<String> columns = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columns.add("`" + columnName + "` " + type.name());
        return this;
    }

    public void migrate(DatabaseWrapper database) {
        onPreMigrate();
        // Every listed column is added with no check. DBFlow first reads the table's current
        // columns and skips any that already exist.
        for (String column : columns) {
            database.execSQL("ALTER TABLE " + FlowManager.getTableName(table) + " ADD COLUMN " + column);
        }
    }
}
