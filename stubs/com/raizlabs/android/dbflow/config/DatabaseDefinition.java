package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow: one SQLite database, named by the @Database of its class. On first open it
 * copies a prepackaged assets/&lt;name&gt;.db when there is one, then creates the missing tables
 * from the adapters' creation queries; an upgrade runs the migrations above the old version.
 */
public class DatabaseDefinition {
    private final String name;
    private final int version;
    private final List<ModelAdapter> modelAdapters = new ArrayList<>();
    private final List<AlterTableMigration<?>> migrations = new ArrayList<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    public DatabaseDefinition(Class<?> databaseClass) {
        Database database = databaseClass.getAnnotation(Database.class);
        this.name = database.name();
        this.version = database.version();
    }

    void addModelAdapter(ModelAdapter adapter) {
        modelAdapters.add(adapter);
    }

    void addMigration(AlterTableMigration<?> migration) {
        migrations.add(migration);
    }

    public String getDatabaseName() {
        return name;
    }

    public String getDatabaseFileName() {
        return name + ".db";
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            Context context = FlowManager.getContext();
            copyPrepackagedDatabase(context);
            helper = new SQLiteOpenHelper(context, getDatabaseFileName(), null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    // Migrations run in the order they were added, not sorted by version as in
                    // DBFlow, which groups them by version and runs the versions in ascending
                    // order.
                    for (AlterTableMigration<?> migration : migrations) {
                        int to = migration.getClass().getAnnotation(Migration.class).version();
                        if (to > oldVersion && to <= newVersion) {
                            migration.migrate(new DatabaseWrapper(db));
                        }
                    }
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter adapter : modelAdapters) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    private void copyPrepackagedDatabase(Context context) {
        File file = context.getDatabasePath(getDatabaseFileName());
        if (file.exists()) {
            return;
        }
        InputStream in;
        try {
            in = context.getAssets().open(getDatabaseFileName());
        } catch (IOException e) {
            return; // nothing prepackaged: created empty
        }
        file.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Cannot copy the prepackaged database " + name, e);
        }
    }

    /** Runs the work in one transaction on the calling thread. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Queues the work to run in one transaction on the database thread. */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        wrapper = null;
    }
}
