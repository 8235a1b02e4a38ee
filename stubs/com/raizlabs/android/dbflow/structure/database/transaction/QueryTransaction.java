package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.List;

/**
 * Stand-in for DBFlow: the transaction an async query ran in, handed to its callback.
 */
public class QueryTransaction {

    public interface QueryResultListCallback<TResult> {
        void onListQueryResult(QueryTransaction transaction, List<TResult> tResult);
    }
}
