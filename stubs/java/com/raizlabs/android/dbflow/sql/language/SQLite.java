/*
 * Stand-in for DBFlow's SQLite query entry (not served): select().from(X.class) lists a table's
 * rows, selectCountOf().from(X.class).where(..).hasData(wrapper) asks whether any row matches.
 */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select();
    }

    public static Select selectCountOf() {
        return new Select();
    }
}
