package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow: DELETE FROM.
 */
public class Delete {
    public <T> From<T> from(Class<T> table) {
        return new From<>(table, Query.DELETE, null);
    }
}
