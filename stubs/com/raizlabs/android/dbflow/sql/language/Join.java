package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Stand-in for DBFlow: a JOIN of another table onto a From, with its ON conditions.
 */
public class Join<TModel, TFromModel> {

    /**
     * Only INNER exists here; DBFlow's JoinType also offers LEFT_OUTER, CROSS and NATURAL.
     */
    public enum JoinType {
        INNER
    }

    private final From<TFromModel> from;
    private final Class<TModel> table;
    private final JoinType type;
    private final OperatorGroup on = OperatorGroup.nonGroupingClause();

    Join(From<TFromModel> from, Class<TModel> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public From<TFromModel> on(SQLOperator... conditions) {
        on.andAll(conditions);
        return from;
    }

    void appendJoin(StringBuilder query, List<Object> args) {
        query.append(' ').append(type.name()).append(" JOIN ")
                .append(FlowManager.getTableName(table));
        if (!on.isEmpty()) {
            query.append(" ON ");
            on.appendConditionToQuery(query, args);
        }
    }
}
