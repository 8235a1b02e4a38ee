/*
 * Maps PoemDlCache objects to and from the `PoemDlCache` table for DBFlow. The text column `key`
 * is the primary key and there is no auto-increment, so the caller must set key before saving. The
 * same key value identifies the row for exists, update and delete. Every bind method and SQL
 * string uses the column order key, content, reason.
 */
package shanks.scgl.factory.model.db.scgl;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PoemDlCache_Table extends ModelAdapter<PoemDlCache> {
  public static final Property<String> key = new Property<String>(PoemDlCache.class, "key");

  public static final Property<String> content = new Property<String>(PoemDlCache.class, "content");

  public static final Property<String> reason = new Property<String>(PoemDlCache.class, "reason");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{key,content,reason};

  public PoemDlCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PoemDlCache> getModelClass() {
    return PoemDlCache.class;
  }

  @Override
  public final String getTableName() {
    return "`PoemDlCache`";
  }

  @Override
  public final PoemDlCache newInstance() {
    return new PoemDlCache();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * With start 0 the three values fill the placeholders of getCompiledStatementQuery. A null
   * string is bound as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, PoemDlCache model,
      int start) {
    databaseStatement.bindStringOrNull(1 + start, model.getKey());
    databaseStatement.bindStringOrNull(2 + start, model.getContent());
    databaseStatement.bindStringOrNull(3 + start, model.getReason());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PoemDlCache model) {
    values.put("`key`", model.getKey());
    values.put("`content`", model.getContent());
    values.put("`reason`", model.getReason());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PoemDlCache model) {
    // Slots 1 to 3 are the SET values and slot 4 is the WHERE key. Binding the key to both leaves
    // the row's key unchanged.
    databaseStatement.bindStringOrNull(1, model.getKey());
    databaseStatement.bindStringOrNull(2, model.getContent());
    databaseStatement.bindStringOrNull(3, model.getReason());
    databaseStatement.bindStringOrNull(4, model.getKey());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PoemDlCache model) {
    databaseStatement.bindStringOrNull(1, model.getKey());
  }

  @Override
  public final boolean exists(PoemDlCache model, DatabaseWrapper wrapper) {
    // Always runs a count query, since a text key has no "unsaved" value to check first as
    // PageIndex_Table does with id.
    return SQLite.selectCountOf()
    .from(PoemDlCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PoemDlCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(key.eq(model.getKey()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes `key` because nothing assigns it automatically.
    return "INSERT INTO `PoemDlCache`(`key`,`content`,`reason`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PoemDlCache`(`key` TEXT, `content` TEXT, `reason` TEXT, PRIMARY KEY(`key`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PoemDlCache` SET `key`=?,`content`=?,`reason`=? WHERE `key`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PoemDlCache` WHERE `key`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, PoemDlCache model) {
    // getStringOrDefault yields null when the column is absent or its value is null.
    model.setKey(flowCursor.getStringOrDefault("key"));
    model.setContent(flowCursor.getStringOrDefault("content"));
    model.setReason(flowCursor.getStringOrDefault("reason"));
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks, so plain and quoted names both match. Unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`key`": {
        return key;
      }
      case "`content`": {
        return content;
      }
      case "`reason`": {
        return reason;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
