package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for DBFlow: one condition "column op value", the value passed as a parameter, or
 * "column op column" when the right side is another property.
 */
public class Operator<T> extends BaseOperator {
    private final IProperty column;
    private final String operation;
    private final Object value;

    public Operator(IProperty column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getCondition());
        if (value == null) {
            // "= NULL" never matches in SQLite: compare with IS / IS NOT
            query.append("=".equals(operation) ? " IS NULL" : ("!=".equals(operation) ? " IS NOT NULL" : " " + operation + " NULL"));
        } else if (value instanceof IProperty) {
            query.append(operation).append(((IProperty) value).getCondition());
        } else {
            query.append(' ').append(operation).append(" ?");
            args.add(toDatabaseValue(value));
        }
    }

    static Object toDatabaseValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        return value;
    }
}
