package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow: the head of a statement (SELECT ... FROM / DELETE FROM / UPDATE ... SET)
 * on which a Where builds.
 */
interface Query {
    int SELECT = 0;
    int COUNT = 1;
    int DELETE = 2;
    int UPDATE = 3;

    int getKind();

    Class<?> getTable();

    void appendHead(StringBuilder query, List<Object> args);
}
