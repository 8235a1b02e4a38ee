package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow: WHERE, ORDER BY and LIMIT of a statement, and the calls that run
 * it on android.database.sqlite. Values always travel as parameters.
 */
public class Where<T> extends BaseTransformable<T> {
    private final Query head;
    private final Class<T> table;
    private final OperatorGroup group = OperatorGroup.nonGroupingClause();
    private final List<String> orders = new ArrayList<>();
    private int limit = -1;

    Where(Query head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    Where<T> andAll(SQLOperator... conditions) {
        group.andAll(conditions);
        return this;
    }

    @Override
    public Where<T> where(SQLOperator... conditions) {
        return andAll(conditions);
    }

    public Where<T> and(SQLOperator condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        group.or(condition);
        return this;
    }

    @Override
    public Where<T> orderBy(IProperty property, boolean ascending) {
        orders.add(property.getCondition() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    @Override
    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder();
        head.appendHead(query, args);
        if (!group.isEmpty()) {
            query.append(" WHERE ");
            group.appendConditionToQuery(query, args);
        }
        if (!orders.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orders.size(); i++) {
                query.append(i > 0 ? "," : "").append(orders.get(i));
            }
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
        return query.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    @Override
    public FlowCursor query() {
        // Each value is passed as a selection argument and turned to text by String.valueOf.
        // DBFlow instead writes each value, escaped, into the SQL text itself.
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        return database().rawQuery(query, toStrings(args));
    }

    @Override
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query()) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    @Override
    public T querySingle() {
        int oldLimit = limit;
        limit = 1;
        List<T> list = queryList();
        limit = oldLimit;
        return list.isEmpty() ? null : list.get(0);
    }

    public <Q> List<Q> queryCustomList(Class<Q> customClass) {
        QueryModelAdapter<Q> adapter = FlowManager.getQueryModelAdapter(customClass);
        List<Q> list = new ArrayList<>();
        try (FlowCursor cursor = query()) {
            while (cursor.moveToNext()) {
                Q model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    private long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        if (head.getKind() != Query.COUNT) {
            query = "SELECT COUNT(*) FROM (" + query + ")";
        }
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    @Override
    public long count() {
        return count(database());
    }

    @Override
    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper != null ? wrapper : database()) > 0;
    }

    /** Runs a DELETE or UPDATE (a SELECT is run and its rows dropped). */
    @Override
    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        if (head.getKind() == Query.DELETE || head.getKind() == Query.UPDATE) {
            DatabaseStatement statement = database().compileStatement(query);
            try {
                for (int i = 0; i < args.size(); i++) {
                    statement.bindValue(i + 1, args.get(i));
                }
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } else {
            query().close();
        }
    }

    @Override
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
