package com.raizlabs.android.dbflow.sql.saveable;

/**
 * Stand-in for DBFlow: inserts without the id column and hands the new row id back to the model.
 */
public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {
    @Override
    public boolean isAutoIncrement() {
        return true;
    }
}
