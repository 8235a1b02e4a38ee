package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow: an ITransaction queued on the database thread; it commits when the work
 * returns and rolls back when it throws. Success runs on the database thread after the commit.
 */
public class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private final DatabaseDefinition database;
    private final ITransaction transaction;
    private final Success success;

    Transaction(DatabaseDefinition database, ITransaction transaction, Success success) {
        this.database = database;
        this.transaction = transaction;
        this.success = success;
    }

    public void execute() {
        FlowManager.runAsync(new Runnable() {
            @Override
            public void run() {
                database.executeTransaction(transaction);
                // Success is called right here on the database thread, after the work commits.
                // DBFlow's Transaction posts success to the main thread unless
                // runCallbacksOnSameThread is set.
                if (success != null) {
                    success.onSuccess(Transaction.this);
                }
            }
        });
    }

    public static class Builder {
        private final DatabaseDefinition database;
        private final ITransaction transaction;
        private Success success;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(database, transaction, success);
        }
    }
}
