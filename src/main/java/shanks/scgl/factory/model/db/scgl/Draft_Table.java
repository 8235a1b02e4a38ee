/*
 * Maps Draft objects to and from a SQLite table named Draft, which has four text columns with id
 * as the primary key, by implementing DBFlow's ModelAdapter. The static Property constants give
 * typed column references for building queries. The binding methods copy model fields into
 * prepared statements or ContentValues in the column order of the SQL strings further down, and
 * loadFromCursor copies a row back into a model. Update and delete find the row by id, so each
 * binding position must match its placeholder in the matching query string.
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

public final class Draft_Table extends ModelAdapter<Draft> {
  /**
   * Column reference that getPrimaryConditionClause uses to build the id = ? condition for exists,
   * update and delete.
   */
  public static final Property<String> id = new Property<String>(Draft.class, "id");

  public static final Property<String> key = new Property<String>(Draft.class, "key");

  public static final Property<String> type = new Property<String>(Draft.class, "type");

  public static final Property<String> content = new Property<String>(Draft.class, "content");

  /**
   * The order matches the column order in the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,type,content};

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Draft model, int start) {
    // The start offset lets a caller shift every position; with start 0, id goes to placeholder 1
    // and content to placeholder 4, as in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.getKey());
    statement.bindStringOrNull(3 + start, model.getType());
    statement.bindStringOrNull(4 + start, model.getContent());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Draft model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.getKey());
    statement.bindStringOrNull(3, model.getType());
    statement.bindStringOrNull(4, model.getContent());
    // Placeholder 5 is the WHERE id=? of getUpdateStatementQuery. Because the same model.id fills
    // both SET and WHERE, an update can only touch the row whose id already equals model.id and
    // cannot move a row to another key.
    statement.bindStringOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Draft model) {
    // The single placeholder is the id in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.id);
  }

  public Draft_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Draft> getModelClass() {
    return Draft.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Draft model) {
    // The keys are backtick-quoted column names, the same spelling that getProperty matches.
    contentValues.put("`id`", model.id);
    contentValues.put("`key`", model.getKey());
    contentValues.put("`type`", model.getType());
    contentValues.put("`content`", model.getContent());
  }

  @Override
  public final boolean exists(Draft model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's primary condition; it is true when a row with this id is
    // stored.
    return SQLite.selectCountOf()
    .from(Draft.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Draft model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Names are quoted before matching, so both "key" and "`key`" become "`key`" and return the
    // key property.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`" : {
        return id;
      }
      case "`key`" : {
        return key;
      }
      case "`type`" : {
        return type;
      }
      case "`content`" : {
        return content;
      }
      default:
       // Any name that is not one of the four columns here, such as a column of another table,
       // throws rather than returning null.
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again on an existing database do nothing, and PRIMARY
    // KEY(`id`) makes id the key that update and delete look up.
    return "CREATE TABLE IF NOT EXISTS `Draft`(`id` TEXT, `key` TEXT, `type` TEXT, `content` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final Draft newInstance() {
    return new Draft();
  }

  @Override
  public final String getTableName() {
    return "`Draft`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Draft`(`id`,`key`,`type`,`content`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Draft` SET `id`=?,`key`=?,`type`=?,`content`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Draft` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Draft model) {
    // Each column is looked up by name, so the cursor's column order does not matter.
    model.id = cursor.getStringOrDefault("id");
    model.setKey(cursor.getStringOrDefault("key"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setContent(cursor.getStringOrDefault("content"));
  }
}
