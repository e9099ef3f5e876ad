/*
 * Stand-in for DBFlow's AutoIncrementModelSaver (not served): inserts through the adapter's
 * insert query, which leaves the key to SQLite, and writes the new row id back to the model.
 */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> modelAdapter = getModelAdapter();
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        modelAdapter.bindToInsertStatement(statement, model, 0);
        long id = statement.executeInsert();
        if (id != -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }
}
