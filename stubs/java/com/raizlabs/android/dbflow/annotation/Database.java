/*
 * Stand-in for DBFlow's @Database (com.github.Raizlabs.DBFlow, not served): marks a database
 * class. The generated *_Database classes carry what it names, so nothing reads it at run time.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
