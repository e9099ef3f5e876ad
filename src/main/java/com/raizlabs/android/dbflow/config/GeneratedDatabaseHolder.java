package com.raizlabs.android.dbflow.config;

/**
 * Holds the app's databases, AppDataBase (RecordBean) and AppDataBase1 (SelectBean); FlowManager
 * loads it at start.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDataBaseAppDataBase_Database(this);
    new AppDataBase1AppDataBase1_Database(this);
  }
}
