/*
 * Stand-in for DBFlow's FlowManager (not served): init loads the configured database holders
 * (closing the databases of an earlier init, as a new start of the app would), and
 * getModelAdapter finds a table's adapter in the database that registered it.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class FlowManager {
    private static final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    private static Context context;

    private FlowManager() {
    }

    public static synchronized void init(FlowConfig config) {
        for (DatabaseDefinition database : new HashSet<>(databaseForTable.values())) {
            database.close();
        }
        databaseForTable.clear();
        context = config.context;
        for (Class<? extends DatabaseHolder> holderClass : config.databaseHolders) {
            try {
                databaseForTable.putAll(holderClass.getDeclaredConstructor().newInstance().databaseForTable);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
    }

    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        DatabaseDefinition database = databaseForTable.get(table);
        if (database == null) {
            throw new IllegalArgumentException(table.getName() + " is no table of an initialised database");
        }
        return database.getModelAdapterForTable(table);
    }

    static Context getContext() {
        return context;
    }
}
