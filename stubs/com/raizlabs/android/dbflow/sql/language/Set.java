package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Stand-in for DBFlow: UPDATE ... SET column = ?, ... (on every row unless a where is added).
 */
public class Set<T> implements Query {
    private final Class<T> table;
    private final SQLOperator[] values;

    Set(Class<T> table, SQLOperator[] values) {
        this.table = table;
        this.values = values;
    }

    @Override
    public int getKind() {
        return UPDATE;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public void appendHead(StringBuilder query, List<Object> args) {
        query.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                query.append(',');
            }
            // DBFlow writes plain values into the SQL text; this stub writes '?' and adds them to
            // args.
            values[i].appendConditionToQuery(query, args);
        }
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, table).andAll(conditions);
    }

    public void execute() {
        where().execute();
    }

    public AsyncQuery<T> async() {
        return where().async();
    }
}
