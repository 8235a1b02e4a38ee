/*
 * Maps Keep objects to rows of the SQLite table `Keep` for DBFlow, supplying the SQL text to
 * create the table and to insert, update and delete rows, plus code that binds a Keep's fields to
 * those statements' placeholders and reads them back from a cursor. The user, weibo and anthology
 * links are stored only as id strings in foreign-key columns, and loading rebuilds each as a new
 * object holding just that id. The updateAt date passes through a DateConverter taken from the
 * DatabaseHolder at construction. Rows are matched by id alone in update, delete, exists and the
 * primary condition clause.
 */
package shanks.scgl.factory.model.db.scgl;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.BaseTransformable;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Keep_Table extends ModelAdapter<Keep> {

    public static final Property<String> id = new Property<>(Keep.class, "id");
    public static final Property<String> user_id = new Property<>(Keep.class, "user_id");
    public static final Property<String> weibo_id = new Property<>(Keep.class, "weibo_id");
    public static final Property<String> anthology_id = new Property<>(Keep.class, "anthology_id");
    /**
     * The converter is fetched on demand from the adapter FlowManager holds for the model class,
     * cast to Keep_Table, so this property uses the same converter instance as the binding methods
     * below.
     */
    public static final TypeConvertedProperty<Long, Date> updateAt = new TypeConvertedProperty<>(Keep.class,
            "updateAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public final TypeConverter getTypeConverter(Class<?> modelClass) {
                    return getDateConverter((Keep_Table) FlowManager.getInstanceAdapter(modelClass));
                }
            });

    /**
     * Order matches the column order of the insert statement and the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, user_id, weibo_id, anthology_id, updateAt};

    /**
     * Set once in the constructor; turns a Date into a Long for storage and a stored Long back
     * into a Date.
     */
    private final DateConverter global_typeConverterDateConverter;

    public Keep_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Scgl) {
        super(databaseDefinition_Scgl);
        // The cast assumes the holder registered a DateConverter for Date; any other converter
        // type fails here with a ClassCastException.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Keep> getModelClass() {
        return Keep.class;
    }

    @Override

    public final String getTableName() {
        return "`Keep`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The five placeholders are filled by bindToInsertStatement in this same column order.
        return "INSERT INTO `Keep`(`id`,`user_id`,`weibo_id`,`anthology_id`,`updateAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Six placeholders: the five SET values, then the WHERE id, which bindToUpdateStatement
        // fills with the object's current id, so only the row with that id is changed.
        return "UPDATE `Keep` SET `id`=?,`user_id`=?,`weibo_id`=?,`anthology_id`=?,`updateAt`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Keep` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Referenced table names come from FlowManager when the query is built; NO ACTION declares
        // no cascade, so changes to a user, weibo or anthology row are not carried into Keep rows.
        return "CREATE TABLE IF NOT EXISTS `Keep`(`id` TEXT, `user_id` TEXT, `weibo_id` TEXT, `anthology_id` TEXT, `updateAt` INTEGER, PRIMARY KEY(`id`), "+"FOREIGN KEY(`user_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, "+
                "FOREIGN KEY(`weibo_id`) REFERENCES " + FlowManager.getTableName(Weibo.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`anthology_id`) REFERENCES " + FlowManager.getTableName(Anthology.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION" + ");";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Keep keep, int i) {
        // i is added to every index, so with i = 0 the id goes to placeholder 1 and updateAt to
        // placeholder 5.
        databaseStatement.bindStringOrNull(1 + i, keep.getId());
        // A missing User binds SQL NULL, and a User whose id is null also binds NULL through
        // bindStringOrNull.
        if (keep.getUser() != null) {
            databaseStatement.bindStringOrNull(2 + i, keep.getUser().getId());
        } else {
            databaseStatement.bindNull(2 + i);
        }
        if (keep.getWeibo() != null) {
            databaseStatement.bindStringOrNull(3 + i, keep.getWeibo().getId());
        } else {
            databaseStatement.bindNull(3 + i);
        }

        if (keep.getAnthology() != null) {
            databaseStatement.bindStringOrNull(4 + i, keep.getAnthology().getId());
        } else {
            databaseStatement.bindNull(4 + i);
        }
        // A null date binds NULL; otherwise the converter's Long value is bound.
        databaseStatement.bindNumberOrNull(5 + i, keep.getUpdateAt() != null ? global_typeConverterDateConverter.getDBValue(keep.getUpdateAt()) : null);

    }


    @Override
    public final void bindToInsertValues(ContentValues contentValues, Keep keep) {
        // Keys are backquoted column names, the same form getProperty matches.
        contentValues.put("`id`", keep.getId());
        if (keep.getUser() != null) {
            contentValues.put("`user_id`", keep.getUser().getId());
        } else {
            contentValues.putNull("`user_id`");
        }
        if (keep.getWeibo() != null) {
            contentValues.put("`weibo_id`", keep.getWeibo().getId());
        } else {
            contentValues.putNull("`weibo_id`");
        }
        if (keep.getAnthology() != null) {
            contentValues.put("`anthology_id`", keep.getAnthology().getId());
        } else {
            contentValues.putNull("`anthology_id`");
        }

        contentValues.put("`updateAt`", keep.getUpdateAt() != null ? global_typeConverterDateConverter.getDBValue(keep.getUpdateAt()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Keep keep) {
        databaseStatement.bindStringOrNull(1, keep.getId());
        if (keep.getUser() != null) {
            databaseStatement.bindStringOrNull(2, keep.getUser().getId());
        } else {
            databaseStatement.bindNull(2);
        }
        if (keep.getWeibo() != null) {
            databaseStatement.bindStringOrNull(3, keep.getWeibo().getId());
        } else {
            databaseStatement.bindNull(3);
        }
        if (keep.getAnthology() != null) {
            databaseStatement.bindStringOrNull(4, keep.getAnthology().getId());
        } else {
            databaseStatement.bindNull(4);
        }


        databaseStatement.bindNumberOrNull(5, keep.getUpdateAt() != null ? global_typeConverterDateConverter.getDBValue(keep.getUpdateAt()) : null);
        // The sixth placeholder is the WHERE id; it gets the same value as the first, so an update
        // never moves a row to a new id.
        databaseStatement.bindStringOrNull(6, keep.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Keep keep) {
        // Only the id is bound, matching the single placeholder of the delete query.
        databaseStatement.bindStringOrNull(1, keep.getId());
    }


    @Override
    public final boolean exists(Keep keep, DatabaseWrapper databaseWrapper) {
        // Builds SELECT COUNT(*) FROM Keep WHERE id = ?, and hasData reports whether a row with
        // this id is present.
        BaseTransformable<Keep> transformable = SQLite.selectCountOf().from(Keep.class);
        SQLOperator[] operators = new SQLOperator[1];
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(keep.getId()));
        operators[0] = clause;
        return transformable.where(operators).hasData(databaseWrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Keep keep) {
        // Used by DBFlow to target this object's row; it holds only the id condition, like exists.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(keep.getId()));
        return clause;
    }

    @Override
    public final Property getProperty(String str) {
        // quoteIfNeeded adds backquotes to a bare name, so both "id" and "`id`" map to the id
        // property; any other name throws.
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`id`":
                return id;
            case "`user_id`":
                return user_id;
            case "`weibo_id`":
                return weibo_id;
            case "`anthology_id`":
                return anthology_id;
            case "`updateAt`":
                return updateAt;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Keep keep) {
        // getStringOrDefault covers both an absent column and a NULL value without an explicit
        // index check.
        keep.setId(flowCursor.getStringOrDefault("id"));
        int columnIndex2 = flowCursor.getColumnIndex("user_id");
        // An index of -1 means the column is not in the cursor's projection; an absent column and
        // a NULL value both set the link to null.
        if (columnIndex2 == -1 || flowCursor.isNull(columnIndex2)) {
            keep.setUser(null);
        } else {

            // Only the id is filled in; the User's other fields keep their defaults, since this
            // row holds nothing else about the user.
            keep.setUser(new User());
            keep.getUser().setId(flowCursor.getString(columnIndex2));
        }
        int columnIndex3 = flowCursor.getColumnIndex("weibo_id");
        if (columnIndex3 == -1 || flowCursor.isNull(columnIndex3)) {
            keep.setWeibo(null);
        } else {

            // Same pattern as the user link: a new Weibo holding only the stored id.
            keep.setWeibo(new Weibo());
            keep.getWeibo().setId(flowCursor.getString(columnIndex3));
        }

        int columnIndex4 = flowCursor.getColumnIndex("anthology_id");
        if (columnIndex4 == -1 || flowCursor.isNull(columnIndex4)) {
            keep.setAnthology(null);
        } else {

            // Same pattern again: a new Anthology holding only the stored id.
            keep.setAnthology(new Anthology());
            keep.getAnthology().setId(flowCursor.getString(columnIndex4));
        }


        int columnIndex5 = flowCursor.getColumnIndex("updateAt");
        // Both branches go through the converter, so an absent or NULL column yields whatever
        // getModelValue returns for null.
        keep.setUpdateAt((columnIndex5 == -1 || flowCursor.isNull(columnIndex5)) ? global_typeConverterDateConverter.getModelValue(null) : global_typeConverterDateConverter.getModelValue(Long.valueOf(flowCursor.getLong(columnIndex5))));
    }

    @Override
    public final Keep newInstance() {
        return new Keep();

    }

    /**
     * Static so the updateAt property's converter getter can reach the instance field from outside
     * an adapter instance.
     */
    public static DateConverter getDateConverter(Keep_Table keep_Table) {
        return keep_Table.global_typeConverterDateConverter;
    }
}
