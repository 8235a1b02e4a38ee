/*
 * Maps Rule objects to the SQLite table `Rule`, which has ten columns, id as its primary key and
 * no foreign keys. Static properties name the columns for queries. The bind methods fill the
 * insert, update and delete placeholders in the order the SQL strings list the columns, and
 * loadFromCursor fills a model from a row by column name. mark is the only non-text column: a
 * float in the model, REAL in the table. No type converter is needed, so the constructor takes
 * only the database definition.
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

public final class Rule_Table extends ModelAdapter<Rule> {

   
public static final Property<String> id = new Property<String>(Rule.class, "id");

   
public static final Property<String> name = new Property<String>(Rule.class, "name");

   
public static final Property<String> category = new Property<String>(Rule.class, "category");

   
public static final Property<String> type = new Property<String>(Rule.class, "type");

   
public static final Property<String> alias = new Property<String>(Rule.class, "alias");

   
public static final Property<String> recommend = new Property<String>(Rule.class, "recommend");

   
/**
 * Float in the model; stored as REAL and bound with bindDouble.
 */
public static final Property<Float> mark = new Property<Float>(Rule.class, "mark");

   
public static final Property<String> help = new Property<String>(Rule.class, "help");

   
public static final Property<String> localHash = new Property<String>(Rule.class, "localHash");

   
public static final Property<String> pinyin = new Property<String>(Rule.class, "pinyin");

   
/**
 * Same order as the columns in the creation, insert and update queries.
 */
public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, category, type, alias, recommend, mark, help, localHash, pinyin};

   
@Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

   
/**
 * Placeholder n of getCompiledStatementQuery receives column n, shifted by start. With start 0, id
 * goes to 1 and pinyin to 10; with start 10 they go to 11 and 20.
 */
@Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Rule model,
      int start) {
    databaseStatement.bindStringOrNull(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getName());
    databaseStatement.bindStringOrNull(3 + start, model.getCategory());
    databaseStatement.bindStringOrNull(4 + start, model.getType());
    databaseStatement.bindStringOrNull(5 + start, model.getAlias());
    databaseStatement.bindStringOrNull(6 + start, model.getRecommend());
    // mark is a primitive float, so it is always bound and never NULL; 3.0f is widened to the
    // double 3.0.
    databaseStatement.bindDouble(7 + start, model.getMark());
    databaseStatement.bindStringOrNull(8 + start, model.getHelp());
    databaseStatement.bindStringOrNull(9 + start, model.getLocalHash());
    databaseStatement.bindStringOrNull(10 + start, model.getPinyin());
  }

   
/**
 * Eleven placeholders: ten SET values, then the WHERE id. Both the first and the last come from
 * the model's current id.
 */
@Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Rule model) {
    databaseStatement.bindStringOrNull(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getName());
    databaseStatement.bindStringOrNull(3, model.getCategory());
    databaseStatement.bindStringOrNull(4, model.getType());
    databaseStatement.bindStringOrNull(5, model.getAlias());
    databaseStatement.bindStringOrNull(6, model.getRecommend());
    databaseStatement.bindDouble(7, model.getMark());
    databaseStatement.bindStringOrNull(8, model.getHelp());
    databaseStatement.bindStringOrNull(9, model.getLocalHash());
    databaseStatement.bindStringOrNull(10, model.getPinyin());
    databaseStatement.bindStringOrNull(11, model.getId());
  }

   
@Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Rule model) {
    databaseStatement.bindStringOrNull(1, model.getId());
  }

   
@Override
  public final void bindToInsertValues(ContentValues values, Rule model) {
    // Null text fields go in as explicit nulls, while mark always has a value.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`category`", model.getCategory() != null ? model.getCategory() : null);
    values.put("`type`", model.getType() != null ? model.getType() : null);
    values.put("`alias`", model.getAlias() != null ? model.getAlias() : null);
    values.put("`recommend`", model.getRecommend() != null ? model.getRecommend() : null);
    values.put("`mark`", model.getMark());
    values.put("`help`", model.getHelp() != null ? model.getHelp() : null);
    values.put("`localHash`", model.getLocalHash() != null ? model.getLocalHash() : null);
    values.put("`pinyin`", model.getPinyin() != null ? model.getPinyin() : null);
  }

   
/**
 * Counts rows whose id equals the model's id; the other fields do not affect the answer.
 */
@Override
  public final boolean exists(Rule model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Rule.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

   
@Override
  public final OperatorGroup getPrimaryConditionClause(Rule model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

   
/**
 * Each setter runs on every load, so a reused model is fully overwritten, and absent or NULL
 * columns give the cursor's default. Order matters for pinyin: setName recomputes it from the
 * name, then setPinyin replaces it with the stored value.
 */
@Override
  public final void loadFromCursor(FlowCursor cursor, Rule model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCategory(cursor.getStringOrDefault("category"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setAlias(cursor.getStringOrDefault("alias"));
    model.setRecommend(cursor.getStringOrDefault("recommend"));
    model.setMark(cursor.getFloatOrDefault("mark"));
    model.setHelp(cursor.getStringOrDefault("help"));
    model.setLocalHash(cursor.getStringOrDefault("localHash"));
    model.setPinyin(cursor.getStringOrDefault("pinyin"));
  }

   
@Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are missing, so "name" and "`name`" both match.
    // Unknown names throw IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // Qualified because the parameter name shadows the static field here; the bare name would
        // be the String argument, not the column property.
        return Rule_Table.name;
      }
      case "`category`": {
        return category;
      }
      case "`type`": {
        return type;
      }
      case "`alias`": {
        return alias;
      }
      case "`recommend`": {
        return recommend;
      }
      case "`mark`": {
        return mark;
      }
      case "`help`": {
        return help;
      }
      case "`localHash`": {
        return localHash;
      }
      case "`pinyin`": {
        return pinyin;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

   
@Override
  public final String getTableName() {
    return "`Rule`";
  }

   
@Override
  public final String getCreationQuery() {
    // Creates the table only if it is absent. Poem's rule_id column references this table's id.
    return "CREATE TABLE IF NOT EXISTS `Rule`(`id` TEXT, `name` TEXT, `category` TEXT, `type` TEXT, `alias` TEXT, `recommend` TEXT, `mark` REAL, `help` TEXT, `localHash` TEXT, `pinyin` TEXT, PRIMARY KEY(`id`))";
  }

   
@Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Rule` WHERE `id`=?";
  }

   
@Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Rule` SET `id`=?,`name`=?,`category`=?,`type`=?,`alias`=?,`recommend`=?,`mark`=?,`help`=?,`localHash`=?,`pinyin`=? WHERE `id`=?";
  }

   
@Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Rule`(`id`,`name`,`category`,`type`,`alias`,`recommend`,`mark`,`help`,`localHash`,`pinyin`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

   
@Override
  public final Class<Rule> getModelClass() {
    return Rule.class;
  }

   
@Override
  public final Rule newInstance() {
    return new Rule();
  }

  /**
   * Unlike Poem_Table, there is no converter lookup, because no column needs type conversion.
   */
  public Rule_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
