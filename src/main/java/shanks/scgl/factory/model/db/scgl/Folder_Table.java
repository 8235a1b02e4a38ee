/*
 * Maps Folder objects to the Folder table, whose integer id SQLite assigns on insert. The insert
 * path leaves id out: getInsertStatementQuery, bindToInsertStatement and bindToInsertValues cover
 * only the four other fields. AutoIncrementModelSaver then hands the new row id to
 * updateAutoIncrement. The full statement (getCompiledStatementQuery), bindToStatement and
 * bindToContentValues include id, putting it first and shifting the other fields. Two static
 * helpers hold the field binding that these paths share. exists skips the database for ids that
 * are 0 or negative, which marks an unsaved folder.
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

public final class Folder_Table extends ModelAdapter<Folder> {
  public static final Property<Integer> id = new Property<Integer>(Folder.class, "id");

  public static final Property<String> name = new Property<String>(Folder.class, "name");

  public static final Property<String> cover = new Property<String>(Folder.class, "cover");

  public static final Property<Integer> sortType = new Property<Integer>(Folder.class, "sortType");

  public static final Property<String> pinyin = new Property<String>(Folder.class, "pinyin");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,cover,sortType,pinyin};

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Folder model, int start) {
    // Positions 1 to 4 match getInsertStatementQuery, which has no id column, so SQLite assigns
    // the id.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getCover());
    statement.bindLong(3 + start, model.getSortType());
    statement.bindStringOrNull(4 + start, model.getPinyin());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Folder model) {
    // id goes to placeholder 1 and the helper is called with start 1, so name lands at 2, cover 3,
    // sortType 4 and pinyin 5, matching the five placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    Folder_Table.bindStatementFields(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Folder model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getCover());
    statement.bindLong(4, model.getSortType());
    statement.bindStringOrNull(5, model.getPinyin());
    // Placeholder 6 is the WHERE id=? condition, filled with the same id as the SET part.
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Folder model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Folder model, Number id) {
    // Receives the row id produced by the insert and stores it on the model, narrowed to int.
    model .setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Folder model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Tells the saver which column SQLite fills on insert.
    return "id";
  }

  public Folder_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Folder> getModelClass() {
    return Folder.class;
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Folder model) {
    // The full value set puts id first; bindToInsertValues below omits it so the database can
    // assign it.
    contentValues.put("`id`", model.getId());
    Folder_Table.putContentValueFields(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Folder model) {
    Folder_Table.putContentValueFields(contentValues, model);
  }

  @Override
  public final boolean exists(Folder model, DatabaseWrapper wrapper) {
    // A folder with id 0 or below is reported as absent without running the count query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Folder.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Folder model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`" : {
        return id;
      }
      case "`name`" : {
        // Qualified because the method parameter name hides the static column field.
        return Folder_Table.name;
      }
      case "`cover`" : {
        return cover;
      }
      case "`sortType`" : {
        return sortType;
      }
      case "`pinyin`" : {
        return pinyin;
      }
      default:
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCreationQuery() {
    // Because name is UNIQUE ON CONFLICT FAIL, saving a second folder with an existing name makes
    // that statement fail with an error.
    return "CREATE TABLE IF NOT EXISTS `Folder`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT UNIQUE ON CONFLICT FAIL, `cover` TEXT, `sortType` INTEGER, `pinyin` TEXT)";
  }

  @Override
  public final Folder newInstance() {
    return new Folder();
  }

  @Override
  public final String getTableName() {
    return "`Folder`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Folder`(`id`,`name`,`cover`,`sortType`,`pinyin`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Folder` SET `id`=?,`name`=?,`cover`=?,`sortType`=?,`pinyin`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Folder` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Folder`(`name`,`cover`,`sortType`,`pinyin`) VALUES (?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Folder model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCover(cursor.getStringOrDefault("cover"));
    model.setSortType(cursor.getIntOrDefault("sortType"));
    model.setPinyin(cursor.getStringOrDefault("pinyin"));
  }

  @Override
  public final ModelSaver<Folder> createSingleModelSaver() {
    // Uses the id-less insert query and writes the generated id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<Folder>();
  }

  /**
   * Shared by bindToContentValues and bindToInsertValues; it writes every column except id.
   */
  public static final void putContentValueFields(ContentValues contentValues, Folder model) {
    contentValues.put("`name`", model.getName());
    contentValues.put("`cover`", model.getCover());
    contentValues.put("`sortType`", model.getSortType());
    contentValues.put("`pinyin`", model.getPinyin());
  }

  /**
   * Shared by bindToStatement; start shifts the four positions, so start 1 places name at 2.
   */
  public static final void bindStatementFields(DatabaseStatement statement, Folder model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getCover());
    statement.bindLong(3 + start, model.getSortType());
    statement.bindStringOrNull(4 + start, model.getPinyin());
  }
}
