/*
 * Maps Clzy objects to and from rows of the Clzy SQLite table for DBFlow, using seven columns
 * keyed by the text id. The static Property fields name each column for building queries.
 * ALL_COLUMN_PROPERTIES, the SQL strings, the bind methods and loadFromCursor all keep one column
 * order: id, tradition, simple, tone, rhyme, code, unit. Insert, update and delete statements are
 * compiled from the query strings and filled by the matching bind method. exists and
 * getPrimaryConditionClause locate a row by id alone.
 */
package shanks.scgl.factory.model.db.rhyme;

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

public final class Clzy_Table extends ModelAdapter<Clzy> {
  /**
   * Typed column handles for building queries against this table, such as the id equality in
   * getPrimaryConditionClause.
   */
  public static final Property<String> id = new Property<>(Clzy.class, "id");

  public static final Property<String> tradition = new Property<>(Clzy.class, "tradition");

  public static final Property<String> simple = new Property<>(Clzy.class, "simple");

  public static final Property<Integer> tone = new Property<>(Clzy.class, "tone");

  public static final Property<String> rhyme = new Property<>(Clzy.class, "rhyme");

  public static final Property<String> code = new Property<>(Clzy.class, "code");

  public static final Property<String> unit = new Property<>(Clzy.class, "unit");

  /**
   * The order here matches the column order of the INSERT and CREATE statements, so adding a
   * column means changing every list and bind method together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,tradition,simple,tone,rhyme,code,unit};

  public Clzy_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Clzy> getModelClass() {
    return Clzy.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing on a table that is already there;
    // tone is the only INTEGER column.
    return "CREATE TABLE IF NOT EXISTS `Clzy`(`id` TEXT, `tradition` TEXT, `simple` TEXT, `tone` INTEGER, `rhyme` TEXT, `code` TEXT, `unit` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getTableName() {
    return "`Clzy`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Clzy`(`id`,`tradition`,`simple`,`tone`,`rhyme`,`code`,`unit`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Every column is set, including id, so the statement takes eight parameters in all;
    // bindToUpdateStatement fills them.
    return "UPDATE `Clzy` SET `id`=?,`tradition`=?,`simple`=?,`tone`=?,`rhyme`=?,`code`=?,`unit`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Clzy` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Clzy model, int start) {
    // Positions are shifted by start so the seven values can follow other parameters; with start
    // 0, id lands on placeholder 1 and unit on 7, and with start 3 they land on 4 and 10.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getTradition());
    statement.bindStringOrNull(3 + start, model.getSimple());
    statement.bindLong(4 + start, model.getTone());
    statement.bindStringOrNull(5 + start, model.getRhyme());
    statement.bindStringOrNull(6 + start, model.getCode());
    statement.bindStringOrNull(7 + start, model.getUnit());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Clzy model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getTradition());
    statement.bindStringOrNull(3, model.getSimple());
    statement.bindLong(4, model.getTone());
    statement.bindStringOrNull(5, model.getRhyme());
    statement.bindStringOrNull(6, model.getCode());
    statement.bindStringOrNull(7, model.getUnit());
    // The eighth placeholder fills the WHERE clause with the same current id, so the row is found
    // by the model's id and the SET of id writes it back unchanged.
    statement.bindStringOrNull(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Clzy model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Clzy model) {
    // Keys carry the same backtick quoting as the SQL column names, and tone is stored as an
    // integer value.
    values.put("`id`", model.getId());
    values.put("`tradition`", model.getTradition());
    values.put("`simple`", model.getSimple());
    values.put("`tone`", model.getTone());
    values.put("`rhyme`", model.getRhyme());
    values.put("`code`", model.getCode());
    values.put("`unit`", model.getUnit());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Clzy model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setTradition(cursor.getStringOrDefault("tradition"));
    model.setSimple(cursor.getStringOrDefault("simple"));
    // A missing or NULL column gives the cursor's default instead of failing, so tone can come
    // back as 0.
    model.setTone(cursor.getIntOrDefault("tone"));
    model.setRhyme(cursor.getStringOrDefault("rhyme"));
    model.setCode(cursor.getStringOrDefault("code"));
    model.setUnit(cursor.getStringOrDefault("unit"));
  }

  @Override
  public final boolean exists(Clzy model, DatabaseWrapper wrapper) {
    // Counts the rows that match the id clause; hasData is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(Clzy.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Clzy model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both id and `id` reach the same case; any name outside the seven columns
    // throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`tradition`": {
        return tradition;
      }
      case "`simple`": {
        return simple;
      }
      case "`tone`": {
        return tone;
      }
      case "`rhyme`": {
        return rhyme;
      }
      case "`code`": {
        return code;
      }
      case "`unit`": {
        return unit;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final Clzy newInstance() {
    return new Clzy();
  }
}
