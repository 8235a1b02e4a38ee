package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow: only the quoting helper the adapters call.
 */
public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        if (name != null && !name.startsWith("`")) {
            return "`" + name.replace(".", "`.`") + "`";
        }
        return name;
    }

    public static String stripQuotes(String name) {
        return name == null ? null : name.replace("`", "");
    }
}
