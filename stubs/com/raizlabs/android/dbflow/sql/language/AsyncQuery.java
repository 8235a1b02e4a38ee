package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

/**
 * Stand-in for DBFlow: runs a query on the database thread; the list result is delivered on the
 * main thread.
 */
public class AsyncQuery<T> {
    private final Where<T> where;
    private QueryTransaction.QueryResultListCallback<T> listCallback;

    AsyncQuery(Where<T> where) {
        this.where = where;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.listCallback = callback;
        return this;
    }

    public void execute() {
        final QueryTransaction.QueryResultListCallback<T> callback = listCallback;
        FlowManager.runAsync(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    where.execute();
                    return;
                }
                final List<T> result = where.queryList();
                // The callback gets a new, empty QueryTransaction rather than the one that ran the
                // query, as in DBFlow.
                final QueryTransaction transaction = new QueryTransaction();
                FlowManager.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onListQueryResult(transaction, result);
                    }
                });
            }
        });
    }
}
