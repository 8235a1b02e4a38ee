package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for DBFlow: holds the registry (GeneratedDatabaseHolder), opens the databases and runs
 * async work on one database thread, delivering results on the main thread.
 */
public class FlowManager {
    private static FlowConfig config;
    private static DatabaseHolder holder;
    private static Handler mainHandler;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Sets up the registry; a second call (a new Application) closes the old databases first. */
    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        config = flowConfig;
        holder = new GeneratedDatabaseHolder();
        if (flowConfig.openDatabasesOnInit()) {
            for (DatabaseDefinition definition : holder.getDatabases()) {
                definition.getWritableDatabase();
            }
        }
    }

    /**
     * The databases are closed and the registry dropped, but config stays set, so getContext still
     * works after destroy; DBFlow's destroy also clears its configuration.
     */
    public static synchronized void destroy() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabases()) {
                definition.close();
            }
        }
        holder = null;
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(...) was not called");
        }
        return config.getContext();
    }

    private static synchronized DatabaseHolder getHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(...) was not called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = getHolder().getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass);
        }
        return definition;
    }

    public static InstanceAdapter getInstanceAdapter(Class<?> modelClass) {
        InstanceAdapter adapter = getHolder().getAdapter(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No table registered for " + modelClass);
        }
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return (ModelAdapter<T>) getInstanceAdapter(modelClass);
    }

    @SuppressWarnings("unchecked")
    public static <T> QueryModelAdapter<T> getQueryModelAdapter(Class<T> modelClass) {
        return (QueryModelAdapter<T>) getInstanceAdapter(modelClass);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> modelClass) {
        return getInstanceAdapter(modelClass).getDatabaseDefinition().getWritableDatabase();
    }

    public static String getTableName(Class<?> modelClass) {
        return getModelAdapter(modelClass).getTableName();
    }

    public static void runAsync(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static synchronized void runOnMain(Runnable runnable) {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
