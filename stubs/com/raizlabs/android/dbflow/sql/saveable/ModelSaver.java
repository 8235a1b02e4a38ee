package com.raizlabs.android.dbflow.sql.saveable;

/**
 * Stand-in for DBFlow: marks how an adapter inserts a model; a plain saver inserts every column.
 */
public class ModelSaver<TModel> {
    /** True when the insert leaves the id to SQLite and writes the new row id back. */
    public boolean isAutoIncrement() {
        return false;
    }
}
