/*
 * Maps the Comment model to the `Comment` SQLite table for DBFlow, with nine columns in a fixed
 * order. Three of them hold foreign keys: `user_id`, `weibo_id` and `weiboUser_id`. The first and
 * third both point at the User table, and the second points at the Weibo table. The bind methods
 * write related objects as their ids only. loadFromCursor rebuilds them as stubs that carry only
 * those ids. A single DateConverter, read from the DatabaseHolder when the adapter is built, turns
 * `createAt` into a number on write and back into a Date on read.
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

public final class Comment_Table extends ModelAdapter<Comment> {
    /**
     * Primary Key:String
     */
    public static final Property<String> id = new Property<String>(Comment.class, "id");
    public static final Property<String> content = new Property<String>(Comment.class, "content");
    public static final Property<String> parent = new Property<String>(Comment.class, "parent");
    public static final Property<Boolean> isDelete = new Property<Boolean>(Comment.class, "isDelete");
    public static final Property<Boolean> isAtme = new Property<Boolean>(Comment.class, "isAtme");
    /**
     * The property gets its converter lazily. It looks up the adapter registered in FlowManager
     * for the getter class and takes that adapter's DateConverter through the static accessor at
     * the end of the class.
     */
    public static final TypeConvertedProperty<Long, Date> createAt = new TypeConvertedProperty<Long, Date>(Comment.class, "createAt",
            true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> getterClass) {
            return Comment_Table.getDateConverter((Comment_Table) FlowManager.getInstanceAdapter(getterClass));
        }
    });
    public static final Property<String> user_id = new Property<String>(Comment.class, "user_id");
    public static final Property<String> weibo_id = new Property<String>(Comment.class, "weibo_id");
    /**
     * A second User reference, separate from `user_id`, stored under its own column name.
     */
    public static final Property<String> weiboUser_id = new Property<String>(Comment.class, "weiboUser_id");

    /**
     * Matches the column order of the INSERT and UPDATE strings: `id` first and `weiboUser_id`
     * ninth.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, content, parent, isDelete, isAtme, createAt, user_id, weibo_id, weiboUser_id};

    /**
     * Shared by bindToInsertStatement, bindToUpdateStatement, bindToInsertValues and
     * loadFromCursor for the `createAt` column.
     */
    private final DateConverter global_typeConverterDateConverter;

    @Override
    public final Class<Comment> getModelClass() {
        return Comment.class;
    }

    @Override
    public final String getTableName() {
        return "`Comment`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // A plain name is backticked before matching. For example "weibo_id" becomes "`weibo_id`"
        // and returns weibo_id. Field names like "weibo" or "user" are not column names and reach
        // the default case, which throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`content`": {
                return content;
            }
            case "`parent`": {
                return parent;
            }
            case "`isDelete`": {
                return isDelete;
            }
            case "`isAtme`": {
                return isAtme;
            }
            case "`createAt`": {
                return createAt;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`weibo_id`": {
                return weibo_id;
            }
            case "`weiboUser_id`": {
                return weiboUser_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Fills placeholders start+1 to start+9 in the column order of getCompiledStatementQuery. With
     * start 0, `id` is 1, `createAt` is 6 and `weiboUser_id` is 9. isDelete and isAtme go in as 1
     * or 0, and a null date binds NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Comment model, int start) {
    /* ID:0 */
        statement.bindStringOrNull(1 + start, model.getId());
    /* content:1 */
        statement.bindStringOrNull(2 + start, model.getContent());
    /* parent:2 */
        statement.bindStringOrNull(3 + start, model.getParent());
    /* isDelete:3 */
        statement.bindLong(4 + start, model.isDelete() ? 1L : 0L);
    /* isAtme:4 */
        statement.bindLong(5 + start, model.isAtme() ? 1L : 0L);
    /* createAt:5 */
        statement.bindNumberOrNull(6 + start, model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    /* user:6 */
        User user = model.getUser();
        // Each of the three relations writes its related object's id, or NULL when the object is
        // absent. The placeholders stay at 7, 8 and 9 either way, so the later indexes do not
        // shift.
        if (user != null) {
            statement.bindStringOrNull(7 + start, model.getUser().getId());
        } else {
            statement.bindNull(7 + start);
        }
    /* weibo:7 */
        Weibo weibo = model.getWeibo();
        if (weibo != null) {
            statement.bindStringOrNull(8 + start, model.getWeibo().getId());
        } else {
            statement.bindNull(8 + start);
        }
    /* weiboUser:8 */
        User weiboUser = model.getWeiboUser();
        if (weiboUser != null) {
            statement.bindStringOrNull(9 + start, model.getWeiboUser().getId());
        } else {
            statement.bindNull(9 + start);
        }
    }

    /**
     * Placeholders 1 to 9 receive the SET values and placeholder 10 receives the id for the WHERE
     * clause. That gives the ten question marks in getUpdateStatementQuery. Swapping any two binds
     * would write one column's value into another.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Comment model) {
    /* ID:0 */
        statement.bindStringOrNull(1, model.getId());
    /* content:1 */
        statement.bindStringOrNull(2, model.getContent());
    /* parent:2 */
        statement.bindStringOrNull(3, model.getParent());
    /* isDelete:3 */
        statement.bindLong(4, model.isDelete() ? 1L : 0L);
    /* isAtme:4 */
        statement.bindLong(5, model.isAtme() ? 1L : 0L);
    /* createAt:5 */
        statement.bindNumberOrNull(6, model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    /* user:6 */
        User user = model.getUser();
        if (user != null) {
            statement.bindStringOrNull(7, model.getUser().getId());
        } else {
            statement.bindNull(7);
        }
    /* weibo:7 */
        Weibo weibo = model.getWeibo();
        if (weibo != null) {
            statement.bindStringOrNull(8, model.getWeibo().getId());
        } else {
            statement.bindNull(8);
        }
    /* weiboUser:8 */
        User weiboUser = model.getWeiboUser();
        if (weiboUser != null) {
            statement.bindStringOrNull(9, model.getWeiboUser().getId());
        } else {
            statement.bindNull(9);
        }
    /* ID:0 */
        statement.bindStringOrNull(10, model.getId());
    }

    /**
     * Binds the primary key to the one placeholder in getDeleteStatementQuery.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Comment model) {
    /* ID:0 */
        statement.bindStringOrNull(1, model.getId());
    }

    /**
     * Keys are backticked column names. Both flags are stored as ints, so a comment with isAtme
     * true and not deleted puts 1 and 0.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Comment model) {
    /* ID:0 */
        values.put("`id`", model.getId());
    /* content:1 */
        values.put("`content`", model.getContent());
    /* parent:2 */
        values.put("`parent`", model.getParent());
    /* isDelete:3 */
        values.put("`isDelete`", model.isDelete() ? 1 : 0);
    /* isAtme:4 */
        values.put("`isAtme`", model.isAtme() ? 1 : 0);
    /* createAt:5 */
        values.put("`createAt`", model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    /* user:6 */
        User user = model.getUser();
        // Only ids are written for the user, weibo and weiboUser relations. Each missing relation
        // still puts its key, with a null value.
        if (user != null) {
            values.put("`user_id`", model.getUser().getId());
        } else {
            values.putNull("`user_id`");
        }
    /* weibo:7 */
        Weibo weibo = model.getWeibo();
        if (weibo != null) {
            values.put("`weibo_id`", model.getWeibo().getId());
        } else {
            values.putNull("`weibo_id`");
        }
    /* weiboUser:8 */
        User weiboUser = model.getWeiboUser();
        if (weiboUser != null) {
            values.put("`weiboUser_id`", model.getWeiboUser().getId());
        } else {
            values.putNull("`weiboUser_id`");
        }
    }

    /**
     * Strings come from the OrDefault getters. The flags, the date and the three relation ids
     * check the column index by hand, because the query may not select every column.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Comment model) {
        model.setId(cursor.getStringOrDefault("id"));
        model.setContent(cursor.getStringOrDefault("content"));
        model.setParent(cursor.getStringOrDefault("parent"));
        int index_isDelete = cursor.getColumnIndex("isDelete");
        // A missing column (index -1) or a NULL value gives false; a stored 1 gives true. isAtme
        // below follows the same rule.
        if (index_isDelete != -1 && !cursor.isNull(index_isDelete)) {
            model.setDelete(cursor.getBoolean(index_isDelete));
        } else {
            model.setDelete(false);
        }
        int index_isAtme = cursor.getColumnIndex("isAtme");
        if (index_isAtme != -1 && !cursor.isNull(index_isAtme)) {
            model.setAtme(cursor.getBoolean(index_isAtme));
        } else {
            model.setAtme(false);
        }
        int index_createAt = cursor.getColumnIndex("createAt");
        // A stored number is turned back into a Date by the shared converter; otherwise null is
        // handed to that converter.
        if (index_createAt != -1 && !cursor.isNull(index_createAt)) {
            model.setCreateAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createAt)));
        } else {
            model.setCreateAt(global_typeConverterDateConverter.getModelValue(null));
        }

        int index_user_id = cursor.getColumnIndex("user_id");
        // Builds a new User holding only the id from `user_id`, with no other user fields loaded.
        // A missing or NULL key leaves the user null.
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUser(new User());
            model.getUser().setId(cursor.getString(index_user_id));
        } else {
            model.setUser(null);
        }

        int index_weibo_id = cursor.getColumnIndex("weibo_id");
        // A Weibo stub is made the same way, with only its id set from `weibo_id`.
        if (index_weibo_id != -1 && !cursor.isNull(index_weibo_id)) {
            model.setWeibo(new Weibo());
            model.getWeibo().setId(cursor.getString(index_weibo_id));
        } else {
            model.setWeibo(null);
        }

        int index_weiboUser_id = cursor.getColumnIndex("weiboUser_id");
        // A separate User stub is made from `weiboUser_id`, so user and weiboUser never share one
        // object even when both ids are equal.
        if (index_weiboUser_id != -1 && !cursor.isNull(index_weiboUser_id)) {
            model.setWeiboUser(new User());
            model.getWeiboUser().setId(cursor.getString(index_weiboUser_id));
        } else {
            model.setWeiboUser(null);
        }
    }

    @Override
    public final boolean exists(Comment model, DatabaseWrapper wrapper) {
        // Counts rows whose `id` matches the model, which tells whether a save should update or
        // insert.
        return SQLite.selectCountOf()
                .from(Comment.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Comment model) {
        // `id` is the only primary key column, so the clause has a single equality.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // The User and Weibo table names are resolved through FlowManager when the string is
        // built. `user_id` and `weiboUser_id` both reference User `id`, and `weibo_id` references
        // Weibo `id`, all with NO ACTION on update and delete.
        return "CREATE TABLE IF NOT EXISTS `Comment`(`id` TEXT, `content` TEXT, `parent` TEXT, `isDelete` INTEGER, `isAtme` INTEGER, `createAt` INTEGER, `user_id` TEXT, `weibo_id` TEXT, `weiboUser_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`weibo_id`) REFERENCES " + FlowManager.getTableName(Weibo.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`weiboUser_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Nine SET placeholders, then a tenth for the WHERE id, in the order bound by
        // bindToUpdateStatement.
        return "UPDATE `Comment` SET `id`=?,`content`=?,`parent`=?,`isDelete`=?,`isAtme`=?,`createAt`=?,`user_id`=?,`weibo_id`=?,`weiboUser_id`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Nine placeholders in the order of ALL_COLUMN_PROPERTIES, bound by bindToInsertStatement.
        return "INSERT INTO `Comment`(`id`,`content`,`parent`,`isDelete`,`isAtme`,`createAt`,`user_id`,`weibo_id`,`weiboUser_id`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Comment` WHERE `id`=?";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Comment newInstance() {
        return new Comment();
    }

    public Comment_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Reads the converter the holder has registered for Date.class. The cast requires it to be
        // a DateConverter.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    public static DateConverter getDateConverter(Comment_Table table) {
        // Used by the createAt property's converter getter to reach this adapter's DateConverter.
        return table.global_typeConverterDateConverter;
    }
}
