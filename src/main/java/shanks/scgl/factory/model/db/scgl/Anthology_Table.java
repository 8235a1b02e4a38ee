/*
 * Maps the Anthology model to the `Anthology` SQLite table for DBFlow. The static properties name
 * the eleven columns, and the statement strings fix their order. The bind methods must fill
 * placeholders in that same order, and loadFromCursor reads the columns back into a model. The
 * owner User is stored only by its id in `owner_id` and comes back as a stub holding just that id.
 * The Date converter taken from the DatabaseHolder in the constructor is shared by every bind and
 * load step for `createAt`.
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

public final class Anthology_Table extends ModelAdapter<Anthology> {
    /**
     * Primary Key:String
     */
    public static final Property<String> id = new Property<String>(Anthology.class, "id");
    public static final Property<String> name = new Property<String>(Anthology.class, "name");
    public static final Property<String> intro = new Property<String>(Anthology.class, "intro");
    public static final Property<Integer> type = new Property<Integer>(Anthology.class, "type");
    public static final Property<String> cover = new Property<String>(Anthology.class, "cover");
    public static final Property<Integer> popular = new Property<Integer>(Anthology.class, "popular");
    public static final Property<Integer> size = new Property<Integer>(Anthology.class, "size");
    public static final Property<Integer> reco = new Property<Integer>(Anthology.class, "reco");
    public static final Property<Boolean> isDelete = new Property<Boolean>(Anthology.class, "isDelete");
    /**
     * The converter is not held by the property itself. On use it asks FlowManager for the
     * registered adapter of the getter class and reads that adapter's DateConverter, so the
     * adapter must already be registered when this runs.
     */
    public static final TypeConvertedProperty<Long, Date> createAt = new TypeConvertedProperty<Long, Date>(Anthology.class, "createAt",
            true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> getterClass) {
            return Anthology_Table.getDateConverter((Anthology_Table) FlowManager.getInstanceAdapter(getterClass));
        }
    });
    public static final Property<String> owner_id = new Property<String>(Anthology.class, "owner_id");

    /**
     * Same order as the column lists in the INSERT and UPDATE strings, from `id` first to
     * `owner_id` last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, intro, type, cover, popular, size, reco, isDelete, createAt, owner_id};

    /**
     * Converts `createAt` between Date and the stored number for all three bind paths and for
     * loadFromCursor.
     */
    private final DateConverter global_typeConverterDateConverter;

    @Override
    public final Class<Anthology> getModelClass() {
        return Anthology.class;
    }

    @Override
    public final String getTableName() {
        return "`Anthology`";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both plain and backticked names match. For example "size" becomes
        // "`size`" and returns the size property. A model field name such as "owner" has no case,
        // because the column is "owner_id", so it reaches the default and throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`intro`": {
                return intro;
            }
            case "`type`": {
                return type;
            }
            case "`cover`": {
                return cover;
            }
            case "`popular`": {
                return popular;
            }
            case "`size`": {
                return size;
            }
            case "`reco`": {
                return reco;
            }
            case "`isDelete`": {
                return isDelete;
            }
            case "`createAt`": {
                return createAt;
            }
            case "`owner_id`": {
                return owner_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * The start offset shifts every index. With start 0, `id` goes to placeholder 1 and `owner_id`
     * to 11; with start 5 they go to 6 and 16. The order must match getCompiledStatementQuery.
     * Booleans are bound as 1 or 0, and a null createAt binds NULL instead of being converted.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Anthology model, int start) {
    /* ID:0 */
        statement.bindStringOrNull(1 + start, model.getId());
    /* name:1 */
        statement.bindStringOrNull(2 + start, model.getName());
    /* intro:2 */
        statement.bindStringOrNull(3 + start, model.getIntro());
    /* type:3 */
        statement.bindLong(4 + start, model.getType());
    /* cover:4 */
        statement.bindStringOrNull(5 + start, model.getCover());
    /* popular:5 */
        statement.bindLong(6 + start, model.getPopular());
    /* size:6 */
        statement.bindLong(7 + start, model.getSize());
    /* reco:7 */
        statement.bindLong(8 + start, model.getReco());
    /* isDelete:8 */
        statement.bindLong(9 + start, model.isDelete() ? 1L : 0L);
    /* createAt:9 */
        statement.bindNumberOrNull(10 + start, model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    /* owner:10 */
        User owner = model.getOwner();
        // Only the owner's id is written. A null owner binds NULL, which leaves the foreign key
        // empty rather than throwing.
        if (owner != null) {
            statement.bindStringOrNull(11 + start, model.getOwner().getId());
        } else {
            statement.bindNull(11 + start);
        }
    }

    /**
     * Binds the same eleven values to the SET placeholders 1 to 11, then binds the id again to
     * placeholder 12 for the WHERE clause in getUpdateStatementQuery. The row is found by the id
     * the model holds now.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Anthology model) {
    /* ID:0 */
        statement.bindStringOrNull(1, model.getId());
    /* name:1 */
        statement.bindStringOrNull(2, model.getName());
    /* intro:2 */
        statement.bindStringOrNull(3, model.getIntro());
    /* type:3 */
        statement.bindLong(4, model.getType());
    /* cover:4 */
        statement.bindStringOrNull(5, model.getCover());
    /* popular:5 */
        statement.bindLong(6, model.getPopular());
    /* size:6 */
        statement.bindLong(7, model.getSize());
    /* reco:7 */
        statement.bindLong(8, model.getReco());
    /* isDelete:8 */
        statement.bindLong(9, model.isDelete() ? 1L : 0L);
    /* createAt:9 */
        statement.bindNumberOrNull(10, model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    /* owner:10 */
        User owner = model.getOwner();
        if (owner != null) {
            statement.bindStringOrNull(11, model.getOwner().getId());
        } else {
            statement.bindNull(11);
        }
    /* ID:0 */
        statement.bindStringOrNull(12, model.getId());
    }

    /**
     * The delete query has a single placeholder, the primary key `id`.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Anthology model) {
    /* ID:0 */
        statement.bindStringOrNull(1, model.getId());
    }

    /**
     * The ContentValues keys are the backticked column names. isDelete is stored as the int 1 or
     * 0, and createAt holds the converter's value or null.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Anthology model) {
    /* ID:0 */
        values.put("`id`", model.getId());
    /* name:1 */
        values.put("`name`", model.getName());
    /* intro:2 */
        values.put("`intro`", model.getIntro());
    /* type:3 */
        values.put("`type`", model.getType());
    /* cover:4 */
        values.put("`cover`", model.getCover());
    /* popular:5 */
        values.put("`popular`", model.getPopular());
    /* size:6 */
        values.put("`size`", model.getSize());
    /* reco:7 */
        values.put("`reco`", model.getReco());
    /* isDelete:8 */
        values.put("`isDelete`", model.isDelete() ? 1 : 0);
    /* createAt:9 */
        values.put("`createAt`", model.getCreateAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreateAt()) : null);
    /* owner:10 */
        User owner = model.getOwner();
        // Stores only the owner's id; with no owner the key is put with a null value so the column
        // is still written.
        if (owner != null) {
            values.put("`owner_id`", model.getOwner().getId());
        } else {
            values.putNull("`owner_id`");
        }
    }

    /**
     * The string and int columns use the cursor's OrDefault getters, so a missing or NULL column
     * gives a default instead of an error. The remaining columns look up their index and test it
     * by hand.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Anthology model) {
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setIntro(cursor.getStringOrDefault("intro"));
        model.setType(cursor.getIntOrDefault("type"));
        model.setCover(cursor.getStringOrDefault("cover"));
        model.setPopular(cursor.getIntOrDefault("popular"));
        model.setSize(cursor.getIntOrDefault("size"));
        model.setReco(cursor.getIntOrDefault("reco"));
        // An index of -1 means the query did not select the column. Both that case and a NULL
        // value give false, while a stored 1 gives true.
        int index_isDelete = cursor.getColumnIndex("isDelete");
        if (index_isDelete != -1 && !cursor.isNull(index_isDelete)) {
            model.setDelete(cursor.getBoolean(index_isDelete));
        } else {
            model.setDelete(false);
        }
        int index_createAt = cursor.getColumnIndex("createAt");
        // The stored number goes through the shared converter; a missing or NULL column passes
        // null to the converter instead.
        if (index_createAt != -1 && !cursor.isNull(index_createAt)) {
            model.setCreateAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createAt)));
        } else {
            model.setCreateAt(global_typeConverterDateConverter.getModelValue(null));
        }

        // A non-null `owner_id` makes a new User with only its id set; the other owner fields are
        // not loaded here. Without a key the owner is null.
        int index_owner_id = cursor.getColumnIndex("owner_id");
        if (index_owner_id != -1 && !cursor.isNull(index_owner_id)) {
            model.setOwner(new User());
            model.getOwner().setId(cursor.getString(index_owner_id));
        } else {
            model.setOwner(null);
        }
    }

    @Override
    public final boolean exists(Anthology model, DatabaseWrapper wrapper) {
        // Counts rows that match the id clause, so a model with an id that is not stored yet gives
        // false.
        return SQLite.selectCountOf()
                .from(Anthology.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Anthology model) {
        // The clause holds only the `id` equality, because `id` is the single primary key column.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // The User table name is looked up through FlowManager when this string is built.
        // `owner_id` references User `id` with NO ACTION on update and delete, so changes to a
        // user are not carried over to anthologies.
        return "CREATE TABLE IF NOT EXISTS `Anthology`(`id` TEXT, `name` TEXT, `intro` TEXT, `type` INTEGER, `cover` TEXT, `popular` INTEGER, `size` INTEGER, `reco` INTEGER, `isDelete` INTEGER, `createAt` INTEGER, `owner_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`owner_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twelve placeholders: eleven SET values in column order, then the WHERE id, bound in
        // bindToUpdateStatement.
        return "UPDATE `Anthology` SET `id`=?,`name`=?,`intro`=?,`type`=?,`cover`=?,`popular`=?,`size`=?,`reco`=?,`isDelete`=?,`createAt`=?,`owner_id`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Eleven placeholders in the order of ALL_COLUMN_PROPERTIES, bound in
        // bindToInsertStatement.
        return "INSERT INTO `Anthology`(`id`,`name`,`intro`,`type`,`cover`,`popular`,`size`,`reco`,`isDelete`,`createAt`,`owner_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Anthology` WHERE `id`=?";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Anthology newInstance() {
        return new Anthology();
    }

    public Anthology_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Reads the converter registered for Date.class in the holder. The cast requires that
        // converter to be a DateConverter.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    public static DateConverter getDateConverter(Anthology_Table table) {
        // Lets the static createAt property reach the converter of the adapter instance it looked
        // up.
        return table.global_typeConverterDateConverter;
    }
}
