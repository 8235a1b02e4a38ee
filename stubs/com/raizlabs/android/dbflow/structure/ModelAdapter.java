package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * Stand-in for DBFlow: a table's adapter. The app's *_Table classes give the SQL and the binds;
 * this class runs save/insert/update/delete/exists/load with them on android.database.sqlite.
 */
public abstract class ModelAdapter<TModel> extends InstanceAdapter<TModel> {

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    /** The INSERT used by save/insert; tables with an auto-increment id leave that column out. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToInsertValues(ContentValues values, TModel model) {
    }

    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    public IProperty[] getAllColumnProperties() {
        return new IProperty[0];
    }

    public Property getProperty(String columnName) {
        throw new IllegalArgumentException(columnName);
    }

    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public boolean exists(TModel model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(getModelClass())
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /** Updates the row when it exists, else inserts it. */
    public boolean save(TModel model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            return update(model, wrapper);
        }
        return insert(model, wrapper) > -1;
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        // Unlike DBFlow's ModelSaver, this insert does not save foreign-key models first. It also
        // sends no model-change notification, and update, delete and save here send none either.
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1 && createSingleModelSaver().isAutoIncrement()) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            save(model, wrapper);
        }
    }

    public void deleteAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            delete(model, wrapper);
        }
    }

    /** Fills the model in place from its row, found by its primary key; no row leaves it as is. */
    public void load(TModel model) {
        try (FlowCursor cursor = SQLite.select().from(getModelClass())
                .where(getPrimaryConditionClause(model)).limit(1).query()) {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        }
    }
}
