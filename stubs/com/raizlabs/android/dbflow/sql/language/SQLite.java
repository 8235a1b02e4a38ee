package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow: entry point of the query builder.
 */
public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }
}
