package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow: SQLite column types.
 */
public enum SQLiteType {
    INTEGER
}
