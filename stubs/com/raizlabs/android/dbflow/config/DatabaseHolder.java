package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for DBFlow: the registry of databases, their adapters and the type converters.
 */
public class DatabaseHolder {
    private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private final Map<Class<?>, InstanceAdapter> adapters = new HashMap<>();
    private final List<DatabaseDefinition> definitions = new ArrayList<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    protected void putTypeConverter(Class<?> clazz, TypeConverter converter) {
        typeConverters.put(clazz, converter);
    }

    protected void putDatabase(Class<?> databaseClass, DatabaseDefinition definition) {
        databases.put(databaseClass, definition);
        definitions.add(definition);
    }

    protected void putAdapter(InstanceAdapter adapter) {
        adapters.put(adapter.getModelClass(), adapter);
        if (adapter instanceof ModelAdapter) {
            adapter.getDatabaseDefinition().addModelAdapter((ModelAdapter) adapter);
        }
    }

    DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databases.get(databaseClass);
    }

    List<DatabaseDefinition> getDatabases() {
        return definitions;
    }

    InstanceAdapter getAdapter(Class<?> modelClass) {
        return adapters.get(modelClass);
    }
}
