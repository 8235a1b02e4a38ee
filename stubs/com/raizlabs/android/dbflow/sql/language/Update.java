package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow: UPDATE of a table.
 */
public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... conditions) {
        return new Set<>(table, conditions);
    }
}
