/*
 * Stand-in for DBFlow's SQLOperator (not served): a condition that writes its SQL with a ? for
 * each value and adds the values, in order, to the bound arguments.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
