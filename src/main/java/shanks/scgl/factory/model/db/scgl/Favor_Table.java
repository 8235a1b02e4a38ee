/*
 * Maps Favor objects to the Favor table through DBFlow's ModelAdapter. It stores three object
 * references, a user, a second User-typed reference and a Weibo, only as their ids in foreign-key
 * text columns. The boolean isDelete is kept as an INTEGER 0 or 1, and createAt is converted
 * between Date and Long by a DateConverter taken from the database holder in the constructor. The
 * write paths (insert, update, ContentValues) all apply the same null checks and conversions.
 * Loading rebuilds each reference as a fresh User or Weibo holding only its id.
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

public final class Favor_Table extends ModelAdapter<Favor> {
  public static final Property<String> id = new Property<String>(Favor.class, "id");

  public static final Property<String> serverId = new Property<String>(Favor.class, "serverId");

  public static final Property<String> user_id = new Property<String>(Favor.class, "user_id");

  /**
   * Despite the name this column references the User table too, as the creation query declares.
   */
  public static final Property<String> weiboUser_id = new Property<String>(Favor.class, "weiboUser_id");

  public static final Property<String> weibo_id = new Property<String>(Favor.class, "weibo_id");

  public static final Property<String> type = new Property<String>(Favor.class, "type");

  public static final Property<Boolean> isDelete = new Property<Boolean>(Favor.class, "isDelete");

  /**
   * The converter is found lazily: the getter asks FlowManager for the adapter registered for
   * Favor and reads its DateConverter, so queries on createAt convert Date values the same way the
   * binding methods do.
   */
  public static final TypeConvertedProperty<Long, Date> createAt = new TypeConvertedProperty<>(Favor.class, "createAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public final TypeConverter getTypeConverter(Class<?> modelClass) {
          return getDateConverter(((Favor_Table) FlowManager.getInstanceAdapter(modelClass)));
        }
      });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,serverId,user_id,weiboUser_id,weibo_id,type,isDelete,createAt};

  /**
   * Set once in the constructor; every Date to Long conversion in this class goes through it.
   */
  private final DateConverter global_typeConverterDateConverter;

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Favor model, int start) {
    // Positions 1 to 8 follow the column order of getCompiledStatementQuery, shifted by start.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getServerId());
    // A missing reference binds SQL NULL instead of being dereferenced. A present one stores only
    // the related object's id, and the related object itself is not saved here.
    if (model.getUser() != null) {
      statement.bindStringOrNull(3 + start, model.getUser().getId());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getWeiboUser() != null) {
      statement.bindStringOrNull(4 + start, model.getWeiboUser().getId());
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getWeibo() != null) {
      statement.bindStringOrNull(5 + start, model.getWeibo().getId());
    } else {
      statement.bindNull(5 + start);
    }
    statement.bindStringOrNull(6 + start, model.getType());
    // The boolean is stored as 1 or 0 in an INTEGER column and read back in loadFromCursor.
    statement.bindLong(7 + start, model.isDelete() ? 1L : 0L);
    // The converter is only called with a non-null date; a null createAt becomes a null Long,
    // which bindNumberOrNull stores as NULL.
    Long refAttr2 = model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null;
    statement.bindNumberOrNull(8 + start, refAttr2);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Favor model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getServerId());
    if (model.getUser() != null) {
      statement.bindStringOrNull(3, model.getUser().getId());
    } else {
      statement.bindNull(3);
    }
    if (model.getWeiboUser() != null) {
      statement.bindStringOrNull(4, model.getWeiboUser().getId());
    } else {
      statement.bindNull(4);
    }
    if (model.getWeibo() != null) {
      statement.bindStringOrNull(5, model.getWeibo().getId());
    } else {
      statement.bindNull(5);
    }
    statement.bindStringOrNull(6, model.getType());
    statement.bindLong(7, model.isDelete() ? 1L : 0L);
    Long refAttr2 = model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null;
    statement.bindNumberOrNull(8, refAttr2);
    // Placeholder 9 is the WHERE id=? of getUpdateStatementQuery, filled with the same id as the
    // SET part.
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Favor model) {
    statement.bindStringOrNull(1, model.getId());
  }

  /**
   * Static accessor that lets the createAt property reach the converter held by a Favor_Table
   * instance.
   */
  public static DateConverter getDateConverter(Favor_Table adapter) {
    return adapter.global_typeConverterDateConverter;
  }

  public Favor_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the converter the holder registers for Date to be a DateConverter.
    global_typeConverterDateConverter = (DateConverter)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Favor> getModelClass() {
    return Favor.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Favor model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`serverId`", model.getServerId());
    if (model.getUser() != null) {
      contentValues.put("`user_id`", model.getUser().getId());
    } else {
      contentValues.putNull("`user_id`");
    }
    if (model.getWeiboUser() != null) {
      contentValues.put("`weiboUser_id`", model.getWeiboUser().getId());
    } else {
      contentValues.putNull("`weiboUser_id`");
    }
    if (model.getWeibo() != null) {
      contentValues.put("`weibo_id`", model.getWeibo().getId());
    } else {
      contentValues.putNull("`weibo_id`");
    }
    contentValues.put("`type`", model.getType());
    // Same 1 or 0 encoding as the statement binding, so both write paths store identical values.
    contentValues.put("`isDelete`", model.isDelete() ? 1 : 0);
    Long refAttr2 = model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null;
    contentValues.put("`createAt`", refAttr2);
  }

  @Override
  public final boolean exists(Favor model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Favor.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Favor model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id is the primary key; serverId plays no part in exists, update or delete lookups.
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
      case "`serverId`" : {
        return serverId;
      }
      case "`user_id`" : {
        return user_id;
      }
      case "`weiboUser_id`" : {
        return weiboUser_id;
      }
      case "`weibo_id`" : {
        return weibo_id;
      }
      case "`type`" : {
        return type;
      }
      case "`isDelete`" : {
        return isDelete;
      }
      case "`createAt`" : {
        return createAt;
      }
      default:
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names come from FlowManager each time this runs, so they follow
    // whatever names the User and Weibo adapters report. Two foreign keys point at the User table.
    return "CREATE TABLE IF NOT EXISTS `Favor`(`id` TEXT, `serverId` TEXT, `user_id` TEXT, `weiboUser_id` TEXT, `weibo_id` TEXT, `type` TEXT, `isDelete` INTEGER, `createAt` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES "
    + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`weiboUser_id`) REFERENCES "
    + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`weibo_id`) REFERENCES "
    + FlowManager.getTableName(Weibo.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final Favor newInstance() {
    return new Favor();
  }

  @Override
  public final String getTableName() {
    return "`Favor`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Favor`(`id`,`serverId`,`user_id`,`weiboUser_id`,`weibo_id`,`type`,`isDelete`,`createAt`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Favor` SET `id`=?,`serverId`=?,`user_id`=?,`weiboUser_id`=?,`weibo_id`=?,`type`=?,`isDelete`=?,`createAt`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Favor` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Favor model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setServerId(cursor.getStringOrDefault("serverId"));
    // getColumnIndex returns -1 when the column is not in the result, so an absent column and a
    // NULL value both leave the reference null.
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      // A new User stub carrying only its id; its other fields are not loaded by this method.
      model.setUser(new User());
      model.getUser().setId(cursor.getString(index_user_id));
    } else {
      model.setUser(null);
    }
    int index_weiboUser_id = cursor.getColumnIndex("weiboUser_id");
    if (index_weiboUser_id != -1 && !cursor.isNull(index_weiboUser_id)) {
      model.setWeiboUser(new User());
      model.getWeiboUser().setId(cursor.getString(index_weiboUser_id));
    } else {
      model.setWeiboUser(null);
    }
    int index_weibo_id = cursor.getColumnIndex("weibo_id");
    if (index_weibo_id != -1 && !cursor.isNull(index_weibo_id)) {
      model.setWeibo(new Weibo());
      model.getWeibo().setId(cursor.getString(index_weibo_id));
    } else {
      model.setWeibo(null);
    }
    model.setType(cursor.getStringOrDefault("type"));
    int index_isDelete = cursor.getColumnIndex("isDelete");
    if (index_isDelete != -1 && !cursor.isNull(index_isDelete)) {
      model.setDelete(cursor.getBoolean(index_isDelete));
    } else {
      // An absent or NULL isDelete column resets the flag to false.
      model.setDelete(false);
    }
    int index_createAt = cursor.getColumnIndex("createAt");
    if (index_createAt != -1 && !cursor.isNull(index_createAt)) {
      // The stored Long is turned back into a Date by the same converter used when writing.
      model.setCreateAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createAt)));
    } else {
      // With no value, null is still passed to the converter, so any date already on the model is
      // overwritten by what the converter returns for null.
      model.setCreateAt(global_typeConverterDateConverter.getModelValue(null));
    }
  }
}
