package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow: a piece of a WHERE/ON/SET clause. It writes its SQL with '?' for each
 * value and adds the values, in order, to args.
 */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
