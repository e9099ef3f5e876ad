/*
 * Stand-in for DBFlow's Select (not served): names the table a query reads.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    Select() {
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
