/*
 * Maps RecordBean objects to the SQLite table `RecordBean` for DBFlow. Static Property fields name
 * the six columns for building queries, while the overridden adapter methods copy model fields
 * into ContentValues or statement slots and read them back from cursors. Inserts leave out id so
 * SQLite assigns it, and the new key is written back to the model through updateAutoIncrement.
 * Updates, deletes and exists all locate a row by id alone. Each SQL string and its bind method
 * must list the columns in the same order, since every ? is filled by position.
 */
package com.zaltabex.module_host.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RecordBean_Table extends ModelAdapter<RecordBean> {

  /**
   * Primary key column, used by getPrimaryConditionClause and filled in by SQLite on insert.
   */
  public static final Property<Integer> id = new Property<Integer>(RecordBean.class, "id");

  public static final Property<String> tag = new Property<String>(RecordBean.class, "tag");

  public static final Property<Integer> pic = new Property<Integer>(RecordBean.class, "pic");

  public static final Property<String> title = new Property<String>(RecordBean.class, "title");

  public static final Property<String> view = new Property<String>(RecordBean.class, "view");

  public static final Property<Integer> position = new Property<Integer>(RecordBean.class, "position");

  /**
   * Order matches the column lists in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,tag,pic,title,view,position};

  public RecordBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RecordBean> getModelClass() {
    return RecordBean.class;
  }

  @Override
  public final RecordBean newInstance() {
    return new RecordBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so both "title" and "`title`" reach the same case below; any
    // name not listed throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`title`": {
        return title;
      }
      case "`view`": {
        return view;
      }
      case "`id`": {
        return id;
      }
      case "`position`": {
        return position;
      }
      case "`pic`": {
        return pic;
      }
      case "`tag`": {
        return tag;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(RecordBean model, Number id) {
    // Called with the key SQLite produced for a fresh insert; the Number is narrowed to int to fit
    // the model field.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(RecordBean model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<RecordBean> createSingleModelSaver() {
    // This saver works with the auto-increment column reported by getAutoIncrementingColumnName
    // and the id accessors above.
    return new AutoIncrementModelSaver<RecordBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RecordBean model) {
    // Every column except id is put here, so an insert built from these values lets SQLite choose
    // the key.
    values.put("`tag`", model.getTag());
    values.put("`pic`", model.getPic());
    values.put("`title`", model.getTitle());
    values.put("`view`", model.getView());
    values.put("`position`", model.getPosition());
  }

  @Override
  public final void bindToContentValues(ContentValues values, RecordBean model) {
    // id goes in first, then the other five columns are added by bindToInsertValues.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RecordBean model, int start) {
    statement.bindStringOrNull(1 + start, model.getTag());
    statement.bindLong(2 + start, model.getPic());
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindStringOrNull(4 + start, model.getView());
    statement.bindLong(5 + start, model.getPosition());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, RecordBean model) {
    // Slot 1 takes id for getCompiledStatementQuery; the offset of 1 moves tag to slot 1+1=2 and
    // position to slot 1+5=6.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RecordBean model) {
    // Slots follow getUpdateStatementQuery: 1 sets id, 2 to 6 set the other columns, and 7 is the
    // WHERE id, so slots 1 and 7 carry the same key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getTag());
    statement.bindLong(3, model.getPic());
    statement.bindStringOrNull(4, model.getTitle());
    statement.bindStringOrNull(5, model.getView());
    statement.bindLong(6, model.getPosition());
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RecordBean model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RecordBean model) {
    // The OrDefault getters give 0 or null when a column is absent from the cursor or NULL, so
    // partial projections still load.
    model.setId(cursor.getIntOrDefault("id"));
    model.setTag(cursor.getStringOrDefault("tag"));
    model.setPic(cursor.getIntOrDefault("pic"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setView(cursor.getStringOrDefault("view"));
    model.setPosition(cursor.getIntOrDefault("position"));
  }

  @Override
  public final boolean exists(RecordBean model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never stored, so the count query is skipped and
    // false is returned.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(RecordBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RecordBean model) {
    // Condition id = model id, the only key this table uses to find a row.
    OperatorGroup clause =  OperatorGroup.clause();
      clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id plus five columns, matching the six slots bound by bindToStatement.
    return "INSERT INTO `RecordBean`(`id`,`tag`,`pic`,`title`,`view`,`position`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this on an already created database do nothing.
    return "CREATE TABLE IF NOT EXISTS `RecordBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT, `pic` INTEGER, `title` TEXT, `view` TEXT, `position` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RecordBean` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so AUTOINCREMENT assigns it; its five placeholders match bindToInsertStatement with
    // start 0.
    return "INSERT INTO `RecordBean`(`tag`,`pic`,`title`,`view`,`position`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`RecordBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders, filled in order by bindToUpdateStatement.
    return "UPDATE `RecordBean` SET `id`=?,`tag`=?,`pic`=?,`title`=?,`view`=?,`position`=? WHERE `id`=?";
  }
}
