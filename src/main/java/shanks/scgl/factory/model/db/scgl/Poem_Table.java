/*
 * Maps Poem objects to the SQLite table `Poem` and back for DBFlow. The static properties name
 * each column for queries. The bind methods copy a model's fields into the positional placeholders
 * of the insert, update and delete SQL strings, and loadFromCursor reads a row back into a model.
 * The folder, rule and user links are stored as the linked object's id alone, and reading a row
 * rebuilds them as new objects holding only that id. Dates pass through the DateConverter taken
 * from the DatabaseHolder at construction, which both binding and loading share.
 */
package shanks.scgl.factory.model.db.scgl;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Poem_Table extends ModelAdapter<Poem> {

   
public static final Property<String> id = new Property<String>(Poem.class, "id");

   
public static final Property<String> title = new Property<String>(Poem.class, "title");

   
public static final Property<String> period = new Property<String>(Poem.class, "period");

   
public static final Property<String> author = new Property<String>(Poem.class, "author");

   
public static final Property<String> pinyin = new Property<String>(Poem.class, "pinyin");

   
public static final Property<String> content = new Property<String>(Poem.class, "content");

   
/**
 * The column holds the date as a Long while the model sees a Date. The converter is looked up
 * lazily: the getter asks FlowManager for the adapter registered for the model class and takes its
 * dateConverter, so this only works once this adapter has been built and registered.
 */
public static final TypeConvertedProperty<Long, Date> createAt = new TypeConvertedProperty<Long, Date>(Poem.class, "createAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast expects modelClass to be Poem; an adapter for any other class would fail it.
        Poem_Table adapter = (Poem_Table) FlowManager.getInstanceAdapter(modelClass);
        return getDateConverter(adapter);
      }
    });

   
public static final Property<String> localHash = new Property<String>(Poem.class, "localHash");

   
public static final Property<String> serverHash = new Property<String>(Poem.class, "serverHash");

   
public static final Property<Integer> folder_id = new Property<Integer>(Poem.class, "folder_id");

   
public static final Property<String> rule_id = new Property<String>(Poem.class, "rule_id");

   
public static final Property<String> user_id = new Property<String>(Poem.class, "user_id");

   
/**
 * Set once in the constructor. bindToInsertStatement, bindToUpdateStatement, bindToInsertValues
 * and loadFromCursor all use it to turn createAt into a Long and back.
 */
private final DateConverter dateConverter;

   
/**
 * Same order as the columns in the creation, insert and update queries.
 */
public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, period, author, pinyin, content, createAt, localHash, serverHash, folder_id, rule_id, user_id
   };

   
@Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

   
/**
 * Placeholder n of getCompiledStatementQuery receives column n, shifted by start. With start 0, id
 * goes to 1 and user_id to 12; with start 3 they go to 4 and 15. The order here must match that
 * query exactly.
 */
@Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Poem model,
      int start) {
    databaseStatement.bindStringOrNull(1 + start, model.getId());
    databaseStatement.bindStringOrNull(2 + start, model.getTitle());
    databaseStatement.bindStringOrNull(3 + start, model.getPeriod());
    databaseStatement.bindStringOrNull(4 + start, model.getAuthor());
    databaseStatement.bindStringOrNull(5 + start, model.getPinyin());
    databaseStatement.bindStringOrNull(6 + start, model.getContent());
    // A null date binds NULL without reaching the converter; otherwise the converter's Long is
    // stored.
    databaseStatement.bindNumberOrNull(7 + start, model.getCreateDate() != null ? dateConverter.getDBValue(model.getCreateDate()) : null);
    databaseStatement.bindStringOrNull(8 + start, model.getLocalHash());
    databaseStatement.bindStringOrNull(9 + start, model.getServerHash());
    // Only the folder's integer id is written, and a model with no folder stores NULL in
    // folder_id. The rule and user branches below work the same way with text ids.
    if (model.getFolder() != null) {
      databaseStatement.bindLong(10 + start, model.getFolder().getId());
    } else {
      databaseStatement.bindNull(10 + start);
    }
    if (model.getRule() != null) {
      databaseStatement.bindStringOrNull(11 + start, model.getRule().getId());
    } else {
      databaseStatement.bindNull(11 + start);
    }
    if (model.getUser() != null) {
      databaseStatement.bindStringOrNull(12 + start, model.getUser().getId());
    } else {
      databaseStatement.bindNull(12 + start);
    }
  }

   
/**
 * Thirteen placeholders: twelve SET values in column order, then the WHERE id. Both the first and
 * the thirteenth come from the model's current id, so the row updated is the one whose id equals
 * the id now in the model.
 */
@Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Poem model) {
    databaseStatement.bindStringOrNull(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getTitle());
    databaseStatement.bindStringOrNull(3, model.getPeriod());
    databaseStatement.bindStringOrNull(4, model.getAuthor());
    databaseStatement.bindStringOrNull(5, model.getPinyin());
    databaseStatement.bindStringOrNull(6, model.getContent());
    databaseStatement.bindNumberOrNull(7, model.getCreateDate() != null ? dateConverter.getDBValue(model.getCreateDate()) : null);
    databaseStatement.bindStringOrNull(8, model.getLocalHash());
    databaseStatement.bindStringOrNull(9, model.getServerHash());
    if (model.getFolder() != null) {
      databaseStatement.bindLong(10, model.getFolder().getId());
    } else {
      databaseStatement.bindNull(10);
    }
    if (model.getRule() != null) {
      databaseStatement.bindStringOrNull(11, model.getRule().getId());
    } else {
      databaseStatement.bindNull(11);
    }
    if (model.getUser() != null) {
      databaseStatement.bindStringOrNull(12, model.getUser().getId());
    } else {
      databaseStatement.bindNull(12);
    }
    // Fills the WHERE `id`=? placeholder of getUpdateStatementQuery.
    databaseStatement.bindStringOrNull(13, model.getId());
  }

   
/**
 * The delete query has one placeholder, the primary key.
 */
@Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Poem model) {
    databaseStatement.bindStringOrNull(1, model.getId());
  }

   
/**
 * Keys carry the same backtick quoting as the SQL strings. Null fields go in as explicit nulls,
 * and the linked folder, rule and user contribute only their ids.
 */
@Override
  public final void bindToInsertValues(ContentValues values, Poem model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`title`", model.getTitle() != null ? model.getTitle() : null);
    values.put("`period`", model.getPeriod() != null ? model.getPeriod() : null);
    values.put("`author`", model.getAuthor() != null ? model.getAuthor() : null);
    values.put("`pinyin`", model.getPinyin() != null ? model.getPinyin() : null);
    values.put("`content`", model.getContent() != null ? model.getContent() : null);
    values.put("`createAt`", model.getCreateDate() != null ? dateConverter.getDBValue(model.getCreateDate()) : null);
    values.put("`localHash`", model.getLocalHash() != null ? model.getLocalHash() : null);
    values.put("`serverHash`", model.getServerHash() != null ? model.getServerHash() : null);
    if (model.getFolder() != null) {
      values.put("`folder_id`", model.getFolder().getId());
    } else {
      values.putNull("`folder_id`");
    }
    if (model.getRule() != null) {
      values.put("`rule_id`", model.getRule().getId());
    } else {
      values.putNull("`rule_id`");
    }
    if (model.getUser() != null) {
      values.put("`user_id`", model.getUser().getId());
    } else {
      values.putNull("`user_id`");
    }
  }

   
/**
 * Counts rows matching the primary-key clause, so the answer depends only on the model's id and
 * not on its other fields.
 */
@Override
  public final boolean exists(Poem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Poem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

   
/**
 * id is the only primary-key column, so the clause has a single condition.
 */
@Override
  public final OperatorGroup getPrimaryConditionClause(Poem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

   
/**
 * Fields are read by column name, so the cursor may come from a query selecting any subset of
 * columns. The OrDefault reads and the index checks below yield a default or null when a column is
 * absent or NULL. Every setter runs on each load, so a reused model keeps no values from a
 * previous row.
 */
@Override
  public final void loadFromCursor(FlowCursor cursor, Poem model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setPeriod(cursor.getStringOrDefault("period"));
    model.setAuthor(cursor.getStringOrDefault("author"));
    model.setPinyin(cursor.getStringOrDefault("pinyin"));
    model.setContent(cursor.getStringOrDefault("content"));
    // getColumnIndex returns -1 when the query did not select createAt. That case and a NULL value
    // both pass null to the converter instead of reading the Long.
    int index_createAt = cursor.getColumnIndex("createAt");
    if (index_createAt != -1 && !cursor.isNull(index_createAt)) {
      model.setCreateAt(dateConverter.getModelValue(cursor.getLong(index_createAt)));
    } else {
      model.setCreateAt(dateConverter.getModelValue(null));
    }
    model.setLocalHash(cursor.getStringOrDefault("localHash"));
    model.setServerHash(cursor.getStringOrDefault("serverHash"));
    int index_folder_id = cursor.getColumnIndex("folder_id");
    if (index_folder_id != -1 && !cursor.isNull(index_folder_id)) {
      // A fresh Folder carrying only the id from folder_id; its other fields are not read here.
      // Rule and user below are rebuilt the same way.
      model.setFolder(new Folder());
      model.getFolder().setId(cursor.getInt(index_folder_id));
    } else {
      model.setFolder(null);
    }
    int index_rule_id = cursor.getColumnIndex("rule_id");
    if (index_rule_id != -1 && !cursor.isNull(index_rule_id)) {
      model.setRule(new Rule());
      model.getRule().setId(cursor.getString(index_rule_id));
    } else {
      model.setRule(null);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUser(new User());
      model.getUser().setId(cursor.getString(index_user_id));
    } else {
      model.setUser(null);
    }
  }

   
/**
 * quoteIfNeeded adds backticks when they are missing, so both "title" and "`title`" select the
 * title property. A name matching no column throws IllegalArgumentException.
 */
@Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`period`": {
        return period;
      }
      case "`author`": {
        return author;
      }
      case "`pinyin`": {
        return pinyin;
      }
      case "`content`": {
        return content;
      }
      case "`createAt`": {
        return createAt;
      }
      case "`localHash`": {
        return localHash;
      }
      case "`serverHash`": {
        return serverHash;
      }
      case "`folder_id`": {
        return folder_id;
      }
      case "`rule_id`": {
        return rule_id;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

   
@Override
  public final String getTableName() {
    return "`Poem`";
  }

   
@Override
  public final String getCreationQuery() {
    // Referenced table names come from FlowManager at call time, so Folder, Rule and User must be
    // registered before this query is built. The foreign keys declare NO ACTION, so changes to a
    // referenced row are not cascaded to poems.
    return "CREATE TABLE IF NOT EXISTS `Poem`(`id` TEXT, `title` TEXT, `period` TEXT, `author` TEXT, `pinyin` TEXT, `content` TEXT, `createAt` INTEGER, `localHash` TEXT, `serverHash` TEXT, `folder_id` INTEGER, `rule_id` TEXT, `user_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`folder_id`) REFERENCES " + FlowManager.getTableName(Folder.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`rule_id`) REFERENCES " + FlowManager.getTableName(Rule.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`user_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

   
@Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Poem` WHERE `id`=?";
  }

   
@Override
  public final String getUpdateStatementQuery() {
    // The final WHERE placeholder is the thirteenth value bound by bindToUpdateStatement.
    return "UPDATE `Poem` SET `id`=?,`title`=?,`period`=?,`author`=?,`pinyin`=?,`content`=?,`createAt`=?,`localHash`=?,`serverHash`=?,`folder_id`=?,`rule_id`=?,`user_id`=? WHERE `id`=?";
  }

   
@Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders in ALL_COLUMN_PROPERTIES order, filled by bindToInsertStatement.
    return "INSERT INTO `Poem`(`id`,`title`,`period`,`author`,`pinyin`,`content`,`createAt`,`localHash`,`serverHash`,`folder_id`,`rule_id`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

   
@Override
  public final Class<Poem> getModelClass() {
    return Poem.class;
  }

   
@Override
  public final Poem newInstance() {
    return new Poem();
  }

  /**
   * The cast expects the holder's converter registered for Date to be a DateConverter.
   */
  public Poem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

   
/**
 * Static so that the createAt property's getter, created before any adapter instance exists, can
 * reach the converter of the adapter it looks up.
 */
public static DateConverter getDateConverter(Poem_Table adapter) {
    return adapter.dateConverter;
  }
}
