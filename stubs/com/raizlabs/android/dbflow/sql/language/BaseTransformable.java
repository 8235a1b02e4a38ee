package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

/**
 * Stand-in for DBFlow: the steps that a From and a Where share; a From hands them to an empty
 * Where.
 */
public abstract class BaseTransformable<T> {

    public abstract Where<T> where(SQLOperator... conditions);

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    /**
     * DBFlow throws here unless the query began with a Select; this stub passes a delete's From on
     * too.
     */
    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public FlowCursor query() {
        return where().query();
    }

    public long count() {
        return where().count();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return where().hasData(wrapper);
    }

    public void execute() {
        where().execute();
    }

    public AsyncQuery<T> async() {
        return where().async();
    }
}
