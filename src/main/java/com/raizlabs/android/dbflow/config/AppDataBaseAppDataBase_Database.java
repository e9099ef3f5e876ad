package com.raizlabs.android.dbflow.config;

import com.zaltabex.module_host.bean.AppDataBase;
import com.zaltabex.module_host.bean.RecordBean_Table;

/**
 * Database "AppDataBase" at version 1, bound to AppDataBase. It has foreign keys, backup and
 * consistency checks turned off.
 */
public final class AppDataBaseAppDataBase_Database extends DatabaseDefinition {
  public AppDataBaseAppDataBase_Database(DatabaseHolder holder) {
    // RecordBean_Table is the only model adapter registered here.
    addModelAdapter(new RecordBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDataBase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "AppDataBase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }
}
