/*
 * Maps SelectBean objects to the SQLite table `SelectBean` for DBFlow, with the same six columns
 * as the RecordBean mapping plus a boolean isCollect flag. Static Property fields name the columns
 * for queries, and the overridden methods move values between the model and ContentValues,
 * prepared statements and cursors. isCollect is stored as INTEGER 1 or 0 and read back as false
 * when it is absent or NULL. id is left to SQLite on insert and written back via
 * updateAutoIncrement, while updates, deletes and exists match rows by id. Column order in each
 * SQL string must match the positional binds.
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

public final class SelectBean_Table extends ModelAdapter<SelectBean> {

  /**
   * Primary key column, assigned by SQLite and used alone to find a row.
   */
  public static final Property<Integer> id = new Property<Integer>(SelectBean.class, "id");

  public static final Property<String> tag = new Property<String>(SelectBean.class, "tag");

  public static final Property<Integer> pic = new Property<Integer>(SelectBean.class, "pic");

  public static final Property<String> title = new Property<String>(SelectBean.class, "title");

  public static final Property<String> view = new Property<String>(SelectBean.class, "view");

  public static final Property<Integer> position = new Property<Integer>(SelectBean.class, "position");

  /**
   * Kept as an INTEGER column because SQLite has no boolean type; 1 means true and 0 false.
   */
  public static final Property<Boolean> isCollect = new Property<Boolean>(SelectBean.class, "isCollect");

  /**
   * Seven properties in the same order as the table's columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,tag,pic,title,view,position,isCollect};

  public SelectBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SelectBean> getModelClass() {
    return SelectBean.class;
  }

  @Override
  public final SelectBean newInstance() {
    return new SelectBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts quoted or bare names: "isCollect" becomes "`isCollect`" before the switch, and any
    // unknown name throws.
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
      case "`isCollect`": {
        return isCollect;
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
  public final void updateAutoIncrement(SelectBean model, Number id) {
    // Receives the key SQLite assigned on insert and stores it on the model as an int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SelectBean model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<SelectBean> createSingleModelSaver() {
    // Pairs with getAutoIncrementingColumnName and the id accessors so inserts can skip the id
    // column.
    return new AutoIncrementModelSaver<SelectBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SelectBean model) {
    // Every column but id is put here, leaving the key for SQLite to assign.
    values.put("`tag`", model.getTag());
    values.put("`pic`", model.getPic());
    values.put("`title`", model.getTitle());
    values.put("`view`", model.getView());
    values.put("`position`", model.getPosition());
    // The flag is put as 1 or 0 to match the INTEGER column and the statement binds.
    values.put("`isCollect`", model.isCollect() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SelectBean model) {
    // Adds id first, then the six remaining columns through bindToInsertValues.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SelectBean model, int start) {
    statement.bindStringOrNull(1 + start, model.getTag());
    statement.bindLong(2 + start, model.getPic());
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindStringOrNull(4 + start, model.getView());
    statement.bindLong(5 + start, model.getPosition());
    statement.bindLong(6 + start, model.isCollect() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SelectBean model) {
    // id in slot 1 comes before the offset binds, giving the seven slots of
    // getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SelectBean model) {
    // Slots 1 to 7 set every column, id included, and slot 8 is the WHERE id; both slots take the
    // same model id.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getTag());
    statement.bindLong(3, model.getPic());
    statement.bindStringOrNull(4, model.getTitle());
    statement.bindStringOrNull(5, model.getView());
    statement.bindLong(6, model.getPosition());
    statement.bindLong(7, model.isCollect() ? 1 : 0);
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SelectBean model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SelectBean model) {
    // The OrDefault getters yield 0 or null for columns that are missing or NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setTag(cursor.getStringOrDefault("tag"));
    model.setPic(cursor.getIntOrDefault("pic"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setView(cursor.getStringOrDefault("view"));
    model.setPosition(cursor.getIntOrDefault("position"));
    // isCollect is read by index: -1 means the cursor lacks the column, and both that case and a
    // NULL value set the flag to false rather than keeping an earlier value on a reused model.
    int index_isCollect = cursor.getColumnIndex("isCollect");
    if(index_isCollect != -1 && !cursor.isNull(index_isCollect)) {
      model.setCollect(cursor.getBoolean(index_isCollect));
    } else {
      model.setCollect(false);
    }
  }

  @Override
  public final boolean exists(SelectBean model, DatabaseWrapper wrapper) {
    // A model with id 0 or below was never saved, so the count query is skipped and false is
    // returned.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(SelectBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SelectBean model) {
    // Condition id = model id, used by exists to find the row.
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
    // Seven columns including id, matching the slots filled by bindToStatement.
    return "INSERT INTO `SelectBean`(`id`,`tag`,`pic`,`title`,`view`,`position`,`isCollect`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated creation run on an existing database do nothing.
    return "CREATE TABLE IF NOT EXISTS `SelectBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT, `pic` INTEGER, `title` TEXT, `view` TEXT, `position` INTEGER, `isCollect` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SelectBean` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Six placeholders without id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `SelectBean`(`tag`,`pic`,`title`,`view`,`position`,`isCollect`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SelectBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: seven SET values and the WHERE id, in the order bindToUpdateStatement
    // binds them.
    return "UPDATE `SelectBean` SET `id`=?,`tag`=?,`pic`=?,`title`=?,`view`=?,`position`=?,`isCollect`=? WHERE `id`=?";
  }
}
