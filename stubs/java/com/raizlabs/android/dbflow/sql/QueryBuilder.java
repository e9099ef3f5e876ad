/*
 * Stand-in for DBFlow's QueryBuilder (not served): only the quoting of a column name in
 * backquotes, which the generated tables and the query classes use.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
