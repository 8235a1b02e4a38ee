package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow: common supertype of a single condition and a group of conditions.
 */
public abstract class BaseOperator implements SQLOperator {
}
