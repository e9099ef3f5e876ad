/*
 * Marks this class as a DBFlow database whose name and schema version come from the two constants
 * below.
 */
package com.zaltabex.module_host.bean;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDataBase.NAME,version = AppDataBase.VERSION)
public class AppDataBase {

    public static final int VERSION = 1;
    public static final String NAME = "AppDataBase";

}
