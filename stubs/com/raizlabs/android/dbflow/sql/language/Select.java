package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow: SELECT (columns) or SELECT COUNT(...).
 */
public class Select {
    private final boolean count;
    private final IProperty[] properties;

    Select(boolean count, IProperty[] properties) {
        this.count = count;
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, count ? Query.COUNT : Query.SELECT, columns());
    }

    private String columns() {
        StringBuilder builder = new StringBuilder();
        for (IProperty property : properties) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(count ? property.getCondition() : property.getQuery());
        }
        if (count) {
            return "COUNT(" + (builder.length() == 0 ? "*" : builder) + ")";
        }
        return builder.length() == 0 ? "*" : builder.toString();
    }
}
