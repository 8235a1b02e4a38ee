/*
 * Maps PageIndex objects to and from the SQLite table `PageIndex` for DBFlow. Seven Property
 * constants name the columns for query building. The bind and put methods copy model fields into
 * statement slots or ContentValues, and loadFromCursor copies a row back into a model. The `id`
 * column auto-increments: insert queries leave it out, and AutoIncrementModelSaver writes the new
 * row id back through updateAutoIncrement. The column order in the SQL strings and the bind slot
 * offsets must stay in step, so changing one means changing the other.
 */
package shanks.scgl.factory.model.db.scgl;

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

public final class PageIndex_Table extends ModelAdapter<PageIndex> {
  /**
   * Primary-key column. getPrimaryConditionClause uses it to build the `id = ?` match for exists
   * checks.
   */
  public static final Property<Integer> id = new Property<Integer>(PageIndex.class, "id");

  public static final Property<String> key = new Property<String>(PageIndex.class, "key");

  public static final Property<Long> min = new Property<Long>(PageIndex.class, "min");

  public static final Property<Long> max = new Property<Long>(PageIndex.class, "max");

  public static final Property<Long> temp = new Property<Long>(PageIndex.class, "temp");

  public static final Property<Integer> count = new Property<Integer>(PageIndex.class, "count");

  public static final Property<String> refId = new Property<String>(PageIndex.class, "refId");

  /**
   * Listed in the same order as the columns in getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,min,max,temp,count,refId};

  public PageIndex_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PageIndex> getModelClass() {
    return PageIndex.class;
  }

  @Override
  public final String getTableName() {
    return "`PageIndex`";
  }

  @Override
  public final PageIndex newInstance() {
    return new PageIndex();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Tells DBFlow which column receives the row id that SQLite assigns on insert.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Number getAutoIncrementingId(PageIndex model) {
    return Integer.valueOf(model.id);
  }

  @Override
  public final void updateAutoIncrement(PageIndex model, Number id) {
    // Receives the row id SQLite produced for a fresh insert. intValue narrows the Number to the
    // model's int-typed id.
    model.id =  id.intValue();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, PageIndex model,
      int start) {
    // Passes the caller's offset straight through. With start 0 the six values fill the six
    // placeholders of getInsertStatementQuery.
    bindColumns(databaseStatement, model, start);
  }

  /**
   * Binds the six non-id columns to slots start+1 through start+6. For example, start 1 fills
   * slots 2 to 7 and leaves slot 1 for the id. bindStringOrNull writes SQL NULL when key or refId
   * is null.
   */
  public static void bindColumns(DatabaseStatement databaseStatement, PageIndex model,
      int start) {
    databaseStatement.bindStringOrNull(1 + start, model.getKey());
    databaseStatement.bindLong(2 + start, model.getMin());
    databaseStatement.bindLong(3 + start, model.getMax());
    databaseStatement.bindLong(4 + start, model.getTemp());
    databaseStatement.bindLong(5 + start, model.getCount());
    databaseStatement.bindStringOrNull(6 + start, model.getRefId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PageIndex model) {
    putColumns(values, model);
  }

  /**
   * Keys are backtick-quoted column names. `id` is omitted so an insert built from these values
   * lets SQLite assign it.
   */
  public static void putColumns(ContentValues values, PageIndex model) {
    values.put("`key`", model.getKey());
    values.put("`min`", model.getMin());
    values.put("`max`", model.getMax());
    values.put("`temp`", model.getTemp());
    values.put("`count`", model.getCount());
    values.put("`refId`", model.getRefId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, PageIndex model) {
    // Adds `id` ahead of the other columns because this variant describes the full row, not a
    // fresh insert.
    contentValues.put("`id`", model.id);
    putColumns(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, PageIndex model) {
    // Fills the seven placeholders of getCompiledStatementQuery: the id in slot 1, then
    // bindColumns with offset 1 for slots 2 to 7.
    databaseStatement.bindLong(1, model.id);
    bindColumns(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PageIndex model) {
    // Slots 1 to 7 are the SET values and slot 8 is the WHERE id. The id is bound to both, so the
    // row keeps its key while every other column is overwritten.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.getKey());
    databaseStatement.bindLong(3, model.getMin());
    databaseStatement.bindLong(4, model.getMax());
    databaseStatement.bindLong(5, model.getTemp());
    databaseStatement.bindLong(6, model.getCount());
    databaseStatement.bindStringOrNull(7, model.getRefId());
    databaseStatement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PageIndex model) {
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(PageIndex model, DatabaseWrapper wrapper) {
    // Short-circuits on a non-positive id. Such a model cannot match an AUTOINCREMENT row, so an
    // id of 0 returns false without querying the database.
    return model.id > 0 && SQLite.selectCountOf()
    .from(PageIndex.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PageIndex model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Pairs with bindToInsertStatement. There are six placeholders because `id` is left for SQLite
    // to assign.
    return "INSERT INTO `PageIndex`(`key`,`min`,`max`,`temp`,`count`,`refId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PageIndex`(`id`,`key`,`min`,`max`,`temp`,`count`,`refId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so an id seen once keeps
    // pointing at at most one row.
    return "CREATE TABLE IF NOT EXISTS `PageIndex`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `min` INTEGER, `max` INTEGER, `temp` INTEGER, `count` INTEGER, `refId` TEXT)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PageIndex` SET `id`=?,`key`=?,`min`=?,`max`=?,`temp`=?,`count`=?,`refId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PageIndex` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, PageIndex model) {
    // Each getXOrDefault call falls back to a default value when the column is absent from the
    // cursor or its value is null.
    model.id = flowCursor.getIntOrDefault("id");
    model.setKey(flowCursor.getStringOrDefault("key"));
    model.setMin(flowCursor.getLongOrDefault("min"));
    model.setMax(flowCursor.getLongOrDefault("max"));
    model.setTemp(flowCursor.getLongOrDefault("temp"));
    model.setCount(flowCursor.getIntOrDefault("count"));
    model.setRefId(flowCursor.getStringOrDefault("refId"));
  }

  @Override
  public final ModelSaver<PageIndex> createSingleModelSaver() {
    // Inserts the model, then reports the new row id through updateAutoIncrement.
    return new AutoIncrementModelSaver<PageIndex>();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks, so both "key" and "`key`" match a case. Any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`key`": {
        return key;
      }
      case "`min`": {
        return min;
      }
      case "`max`": {
        return max;
      }
      case "`temp`": {
        return temp;
      }
      case "`count`": {
        return count;
      }
      case "`refId`": {
        return refId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
