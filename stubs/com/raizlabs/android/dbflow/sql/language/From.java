package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow: the FROM part of a SELECT or DELETE, with its joins.
 */
public class From<T> extends BaseTransformable<T> implements Query {
    private final Class<T> table;
    private final int kind;
    private final String columns;
    private final List<Join<?, T>> joins = new ArrayList<>();

    From(Class<T> table, int kind, String columns) {
        this.table = table;
        this.kind = kind;
        this.columns = columns;
    }

    public <J> Join<J, T> join(Class<J> joinTable, Join.JoinType type) {
        Join<J, T> join = new Join<>(this, joinTable, type);
        joins.add(join);
        return join;
    }

    @Override
    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, table).andAll(conditions);
    }

    @Override
    public int getKind() {
        return kind;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public void appendHead(StringBuilder query, List<Object> args) {
        query.append(kind == DELETE ? "DELETE" : "SELECT " + columns);
        query.append(" FROM ").append(FlowManager.getTableName(table));
        for (Join<?, T> join : joins) {
            join.appendJoin(query, args);
        }
    }
}
