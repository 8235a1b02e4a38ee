package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Stand-in for DBFlow: adapter of a model that is only read from custom queries (no table).
 */
public abstract class QueryModelAdapter<TModel> extends InstanceAdapter<TModel> {
    public QueryModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
