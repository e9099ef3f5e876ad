/*
 * Declares a second, separate DBFlow database with its own name and version constants, alongside
 * AppDataBase.
 */
package com.zaltabex.module_host.bean;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDataBase1.NAME,version = AppDataBase1.VERSION)
public class AppDataBase1 {

    public static final int VERSION = 1;
    public static final String NAME = "AppDataBase1";

}
