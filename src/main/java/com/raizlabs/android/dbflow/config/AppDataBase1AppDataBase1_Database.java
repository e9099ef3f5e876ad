/*
 * Declares to the DBFlow runtime a database named AppDataBase1 at version 1, bound to the
 * AppDataBase1 class and holding the SelectBean_Table adapter, with foreign keys, backup and
 * consistency checks all turned off.
 */
package com.raizlabs.android.dbflow.config;

import com.zaltabex.module_host.bean.AppDataBase1;
import com.zaltabex.module_host.bean.SelectBean_Table;

public final class AppDataBase1AppDataBase1_Database extends DatabaseDefinition {
  public AppDataBase1AppDataBase1_Database(DatabaseHolder holder) {
    // The table adapter is registered with the holder as the definition is built.
    addModelAdapter(new SelectBean_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDataBase1.class;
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
    return "AppDataBase1";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }
}
