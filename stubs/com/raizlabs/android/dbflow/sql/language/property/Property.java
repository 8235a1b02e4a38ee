package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Stand-in for DBFlow: a column of a model's table; its conditions take values as parameters.
 */
public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String name;
    private final boolean qualified;
    private final String alias;

    public Property(Class<?> table, String name) {
        this(table, name, false, null);
    }

    private Property(Class<?> table, String name, boolean qualified, String alias) {
        this.table = table;
        this.name = name;
        this.qualified = qualified;
        this.alias = alias;
    }

    @Override
    public String getCondition() {
        return (qualified ? FlowManager.getTableName(table) + "." : "") + "`" + name + "`";
    }

    @Override
    public String getQuery() {
        return getCondition() + (alias != null ? " AS `" + alias + "`" : "");
    }

    @Override
    public Property<T> withTable() {
        return new Property<>(table, name, true, alias);
    }

    public Property<T> as(String aliasName) {
        return new Property<>(table, name, qualified, aliasName);
    }

    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    public Operator<T> eq(IProperty property) {
        return new Operator<>(this, "=", property);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(this, "!=", value);
    }

    public Operator<T> notEq(IProperty property) {
        return new Operator<>(this, "!=", property);
    }

    public Operator<T> isNull() {
        // DBFlow's isNull() builds an IS NULL condition. This stub instead hands Operator the "="
        // operation with a null value.
        return new Operator<>(this, "=", null);
    }

    public Operator<T> isNot(T value) {
        return new Operator<>(this, "IS NOT", value);
    }

    public Operator<T> greaterThan(T value) {
        return new Operator<>(this, ">", value);
    }

    public Operator<T> like(String pattern) {
        return new Operator<>(this, "LIKE", pattern);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
