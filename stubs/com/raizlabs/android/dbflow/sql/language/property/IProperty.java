package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow: a column that can be selected, compared or sorted by.
 */
public interface IProperty {
    /** The column as it is selected, with its alias if any. */
    String getQuery();

    /** The column as it is compared or sorted by. */
    String getCondition();

    IProperty withTable();
}
