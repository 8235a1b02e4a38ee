/*
 * Maps Weibo objects to and from the `Weibo` SQLite table for the DBFlow library. The static
 * Property objects name each column for query building. The bind methods write model fields into
 * statements or ContentValues in one fixed column order, and loadFromCursor reads a row back into
 * a Weibo. Dates pass through a single DateConverter taken from the database holder when the
 * adapter is built. The owner and anth references are stored only as their ids; loading rebuilds
 * them as new User and Anthology objects that carry only that id.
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

public final class Weibo_Table extends ModelAdapter {
    /**
     * Set once in the constructor and used by every bind and load method, and by the createAt and
     * modifyAt properties through getDateConverter, so Dates are converted the same way on every
     * path.
     */
    private final DateConverter global_typeConverterDateConverter;
    public static final Property<String> id = new Property<>((Class<?>) Weibo.class, "id");
    public static final Property<String> content = new Property<>((Class<?>) Weibo.class, "content");
    public static final Property<Integer> keep = new Property<>((Class<?>) Weibo.class, "keep");
    public static final Property<Integer> comment = new Property<>((Class<?>) Weibo.class, "comment");
    public static final Property<Integer> view = new Property<>((Class<?>) Weibo.class, "view");
    public static final Property<Integer> share = new Property<>((Class<?>) Weibo.class, "share");
    public static final Property<Integer> zan = new Property<>((Class<?>) Weibo.class, "zan");
    public static final Property<Integer> type = new Property<>((Class<?>) Weibo.class, "type");
    public static final Property<String> poemId = new Property<>((Class<?>) Weibo.class, "poemId");
    public static final Property<String> ruleId = new Property<>((Class<?>) Weibo.class, "ruleId");
    public static final Property<Integer> appVersion = new Property<>((Class<?>) Weibo.class, "appVersion");
    public static final Property<Boolean> isRelated = new Property<>((Class<?>) Weibo.class, "isRelated");
    public static final Property<Boolean> isDelete = new Property<>((Class<?>) Weibo.class, "isDelete");
    /**
     * The getter asks FlowManager for the registered adapter instance of the class, so queries
     * built on this column use that adapter's DateConverter rather than a separate one.
     */
    public static final TypeConvertedProperty<Long, Date> createAt = new TypeConvertedProperty<>(Weibo.class, "createAt", true, (TypeConvertedProperty.TypeConverterGetter) new TypeConvertedProperty.TypeConverterGetter() {
        public final TypeConverter getTypeConverter(Class<?> cls) {
            return Weibo_Table.getDateConverter((Weibo_Table) FlowManager.getInstanceAdapter(cls));
        }
    });
    public static final TypeConvertedProperty<Long, Date> modifyAt = new TypeConvertedProperty<>(Weibo.class, "modifyAt", true, (TypeConvertedProperty.TypeConverterGetter) new TypeConvertedProperty.TypeConverterGetter() {
        public final TypeConverter getTypeConverter(Class<?> cls) {
            return Weibo_Table.getDateConverter((Weibo_Table) FlowManager.getInstanceAdapter(cls));
        }
    });
    public static final Property<String> owner_id = new Property<>((Class<?>) Weibo.class, "owner_id");
    public static final Property<String> anth_id = new Property<>((Class<?>) Weibo.class, "anth_id");
    /**
     * The order here matches the creation query, the INSERT column list and the bind positions 1
     * to 17; a new column must go in the same slot in all of them.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, content, keep, comment, view, share, zan, type, poemId, ruleId, appVersion, isRelated, isDelete, createAt, modifyAt, owner_id, anth_id};

    public final Class<Weibo> getModelClass() {
        return Weibo.class;
    }

    /**
     * The Date converter is fetched once and cast to DateConverter, so the holder must return that
     * type for Date.class.
     */
    public Weibo_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.global_typeConverterDateConverter = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
    }

    /**
     * Static so the anonymous converter getters on createAt and modifyAt can reach the instance
     * field of the adapter they look up.
     */
    public static DateConverter getDateConverter(Weibo_Table _this) {
        return _this.global_typeConverterDateConverter;
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Runs a SELECT COUNT on the id column alone, so a row with the same id counts as existing
     * even if every other column differs.
     */
    public final boolean exists(Object obj, DatabaseWrapper databaseWrapper) {
        Weibo weibo = (Weibo) obj;
        return SQLite.selectCountOf(new IProperty[0]).from(Weibo.class).where((SQLOperator) OperatorGroup.clause().and(id.eq(weibo.getId()))).hasData(databaseWrapper);
    }

    /**
     * Only id forms the condition, matching PRIMARY KEY(`id`) in the creation query.
     */
    public final OperatorGroup getPrimaryConditionClause(Object obj) {
        Weibo weibo = (Weibo) obj;
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(weibo.getId()));
        return clause;
    }

    /**
     * Positions are shifted by i so the caller can place these 17 values after others; with i = 0,
     * id goes to position 1 and anth_id to position 17. Booleans are written as 1 or 0. A null
     * Date binds NULL; otherwise it is stored as the converter's Long.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Object obj, int i) {
        Weibo weibo = (Weibo) obj;
        databaseStatement.bindStringOrNull(i + 1, weibo.getId());
        databaseStatement.bindStringOrNull(i + 2, weibo.getContent());
        databaseStatement.bindLong(i + 3, (long) weibo.getKeep());
        databaseStatement.bindLong(i + 4, (long) weibo.getComment());
        databaseStatement.bindLong(i + 5, (long) weibo.getView());
        databaseStatement.bindLong(i + 6, (long) weibo.getShare());
        databaseStatement.bindLong(i + 7, (long) weibo.getZan());
        databaseStatement.bindLong(i + 8, (long) weibo.getType());
        databaseStatement.bindStringOrNull(i + 9, weibo.getPoemId());
        databaseStatement.bindStringOrNull(i + 10, weibo.getRuleId());
        databaseStatement.bindLong(i + 11, (long) weibo.getAppVersion());
        databaseStatement.bindLong(i + 12, (long) (weibo.isRelated() ? 1 : 0));
        databaseStatement.bindLong(i + 13, (long) (weibo.isDelete() ? 1 : 0));
        databaseStatement.bindNumberOrNull(i + 14, weibo.getCreateAt() != null ? this.global_typeConverterDateConverter.getDBValue(weibo.getCreateAt()) : null);
        databaseStatement.bindNumberOrNull(i + 15, weibo.getModifyAt() != null ? this.global_typeConverterDateConverter.getDBValue(weibo.getModifyAt()) : null);
        // A missing owner stores NULL; a present owner with a null id also ends up NULL through
        // bindStringOrNull.
        if (weibo.getOwner() != null) {
            databaseStatement.bindStringOrNull(i + 16, weibo.getOwner().getId());
        } else {
            databaseStatement.bindNull(i + 16);
        }
        if (weibo.getAnth() != null) {
            databaseStatement.bindStringOrNull(i + 17, weibo.getAnth().getId());
        } else {
            databaseStatement.bindNull(i + 17);
        }
    }

    /**
     * Binds the 17 SET values in the same order as the insert, then the WHERE id at 18. Both use
     * the model's current id, so changing id in memory makes the update look for a row with the
     * new id rather than the old one.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Object obj) {
        Weibo weibo = (Weibo) obj;
        databaseStatement.bindStringOrNull(1, weibo.getId());
        databaseStatement.bindStringOrNull(2, weibo.getContent());
        databaseStatement.bindLong(3, (long) weibo.getKeep());
        databaseStatement.bindLong(4, (long) weibo.getComment());
        databaseStatement.bindLong(5, (long) weibo.getView());
        databaseStatement.bindLong(6, (long) weibo.getShare());
        databaseStatement.bindLong(7, (long) weibo.getZan());
        databaseStatement.bindLong(8, (long) weibo.getType());
        databaseStatement.bindStringOrNull(9, weibo.getPoemId());
        databaseStatement.bindStringOrNull(10, weibo.getRuleId());
        databaseStatement.bindLong(11, (long) weibo.getAppVersion());
        databaseStatement.bindLong(12, (long) (weibo.isRelated() ? 1 : 0));
        databaseStatement.bindLong(13, (long) (weibo.isDelete() ? 1 : 0));
        databaseStatement.bindNumberOrNull(14, weibo.getCreateAt() != null ? this.global_typeConverterDateConverter.getDBValue(weibo.getCreateAt()) : null);
        databaseStatement.bindNumberOrNull(15, weibo.getModifyAt() != null ? this.global_typeConverterDateConverter.getDBValue(weibo.getModifyAt()) : null);
        if (weibo.getOwner() != null) {
            databaseStatement.bindStringOrNull(16, weibo.getOwner().getId());
        } else {
            databaseStatement.bindNull(16);
        }
        if (weibo.getAnth() != null) {
            databaseStatement.bindStringOrNull(17, weibo.getAnth().getId());
        } else {
            databaseStatement.bindNull(17);
        }
        // Fills the `id`=? placeholder of the WHERE clause in getUpdateStatementQuery.
        databaseStatement.bindStringOrNull(18, weibo.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Object obj) {
        // Fills the single placeholder of getDeleteStatementQuery, so the row is removed by id
        // only.
        databaseStatement.bindStringOrNull(1, ((Weibo) obj).getId());
    }

    /**
     * The referenced table names are resolved through FlowManager when this runs, so the User and
     * Anthology adapters must already be registered. Both foreign keys point at the `id` column of
     * those tables.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Weibo`(`id` TEXT, `content` TEXT, `keep` INTEGER, `comment` INTEGER, `view` INTEGER, `share` INTEGER, `zan` INTEGER, `type` INTEGER, `poemId` TEXT, `ruleId` TEXT, `appVersion` INTEGER, `isRelated` INTEGER, `isDelete` INTEGER, `createAt` INTEGER, `modifyAt` INTEGER, `owner_id` TEXT, `anth_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`owner_id`) REFERENCES " + FlowManager.getTableName(User.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`anth_id`) REFERENCES " + FlowManager.getTableName(Anthology.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * The column list and the 17 placeholders must stay in step with the positions used by
     * bindToInsertStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Weibo`(`id`,`content`,`keep`,`comment`,`view`,`share`,`zan`,`type`,`poemId`,`ruleId`,`appVersion`,`isRelated`,`isDelete`,`createAt`,`modifyAt`,`owner_id`,`anth_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Fills an existing Weibo from the cursor's current row. Columns are found by name, so a
     * cursor holding only some columns still works; the OrDefault getters supply a default for a
     * column that is missing or NULL.
     */
    public final void loadFromCursor(FlowCursor flowCursor, Object obj) {
        Weibo weibo = (Weibo) obj;
        weibo.setId(flowCursor.getStringOrDefault("id"));
        weibo.setContent(flowCursor.getStringOrDefault("content"));
        weibo.setKeep(flowCursor.getIntOrDefault("keep"));
        weibo.setComment(flowCursor.getIntOrDefault("comment"));
        weibo.setView(flowCursor.getIntOrDefault("view"));
        weibo.setShare(flowCursor.getIntOrDefault("share"));
        weibo.setZan(flowCursor.getIntOrDefault("zan"));
        weibo.setType(flowCursor.getIntOrDefault("type"));
        weibo.setPoemId(flowCursor.getStringOrDefault("poemId"));
        weibo.setRuleId(flowCursor.getStringOrDefault("ruleId"));
        weibo.setAppVersion(flowCursor.getIntOrDefault("appVersion"));
        // A column index of -1 means the cursor lacks the column, and that case is treated like
        // NULL, giving false.
        int columnIndex = flowCursor.getColumnIndex("isRelated");
        if (columnIndex == -1 || flowCursor.isNull(columnIndex)) {
            weibo.setRelated(false);
        } else {
            weibo.setRelated(flowCursor.getBoolean(columnIndex));
        }
        int columnIndex2 = flowCursor.getColumnIndex("isDelete");
        if (columnIndex2 == -1 || flowCursor.isNull(columnIndex2)) {
            weibo.setDelete(false);
        } else {
            weibo.setDelete(flowCursor.getBoolean(columnIndex2));
        }
        // A missing or NULL column hands null to the converter; otherwise the stored Long is
        // turned back into a Date.
        int columnIndex3 = flowCursor.getColumnIndex("createAt");
        weibo.setCreateAt(this.global_typeConverterDateConverter.getModelValue((columnIndex3 == -1 || flowCursor.isNull(columnIndex3)) ? null : Long.valueOf(flowCursor.getLong(columnIndex3))));
        int columnIndex4 = flowCursor.getColumnIndex("modifyAt");
        weibo.setModifyAt(this.global_typeConverterDateConverter.getModelValue((columnIndex4 == -1 || flowCursor.isNull(columnIndex4)) ? null : Long.valueOf(flowCursor.getLong(columnIndex4))));
        // Only the id is read for the owner. The new User has no other fields filled here, so code
        // needing the full user must load it separately.
        int columnIndex5 = flowCursor.getColumnIndex("owner_id");
        if (columnIndex5 == -1 || flowCursor.isNull(columnIndex5)) {
            weibo.setOwner((User) null);
        } else {
            weibo.setOwner(new User());
            weibo.getOwner().setId(flowCursor.getString(columnIndex5));
        }
        // The early return ends the method when there is no anthology id, leaving anth null.
        int columnIndex6 = flowCursor.getColumnIndex("anth_id");
        if (columnIndex6 == -1 || flowCursor.isNull(columnIndex6)) {
            weibo.setAnth((Anthology) null);
            return;
        }
        weibo.setAnth(new Anthology());
        weibo.getAnth().setId(flowCursor.getString(columnIndex6));
    }

    /**
     * Writes the same values as bindToInsertStatement, with backquoted column names as keys. Null
     * dates and missing references become SQL NULL, and booleans become 1 or 0.
     */
    public final void bindToInsertValues(ContentValues contentValues, Object obj) {
        Weibo weibo = (Weibo) obj;
        contentValues.put("`id`", weibo.getId());
        contentValues.put("`content`", weibo.getContent());
        contentValues.put("`keep`", Integer.valueOf(weibo.getKeep()));
        contentValues.put("`comment`", Integer.valueOf(weibo.getComment()));
        contentValues.put("`view`", Integer.valueOf(weibo.getView()));
        contentValues.put("`share`", Integer.valueOf(weibo.getShare()));
        contentValues.put("`zan`", Integer.valueOf(weibo.getZan()));
        contentValues.put("`type`", Integer.valueOf(weibo.getType()));
        contentValues.put("`poemId`", weibo.getPoemId());
        contentValues.put("`ruleId`", weibo.getRuleId());
        contentValues.put("`appVersion`", Integer.valueOf(weibo.getAppVersion()));
        contentValues.put("`isRelated`", Integer.valueOf(weibo.isRelated() ? 1 : 0));
        contentValues.put("`isDelete`", Integer.valueOf(weibo.isDelete() ? 1 : 0));
        contentValues.put("`createAt`", weibo.getCreateAt() != null ? this.global_typeConverterDateConverter.getDBValue(weibo.getCreateAt()) : null);
        contentValues.put("`modifyAt`", weibo.getModifyAt() != null ? this.global_typeConverterDateConverter.getDBValue(weibo.getModifyAt()) : null);
        if (weibo.getOwner() != null) {
            contentValues.put("`owner_id`", weibo.getOwner().getId());
        } else {
            contentValues.putNull("`owner_id`");
        }
        if (weibo.getAnth() != null) {
            contentValues.put("`anth_id`", weibo.getAnth().getId());
        } else {
            contentValues.putNull("`anth_id`");
        }
    }

    public final String getUpdateStatementQuery() {
        // Every column is rewritten, not just the changed ones, so each field of the model must
        // hold its intended value before an update.
        return "UPDATE `Weibo` SET `id`=?,`content`=?,`keep`=?,`comment`=?,`view`=?,`share`=?,`zan`=?,`type`=?,`poemId`=?,`ruleId`=?,`appVersion`=?,`isRelated`=?,`isDelete`=?,`createAt`=?,`modifyAt`=?,`owner_id`=?,`anth_id`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Weibo` WHERE `id`=?";
    }

    public final String getTableName() {
        return "`Weibo`";
    }

    /**
     * quoteIfNeeded wraps a bare name in backquotes, so both "zan" and "`zan`" reach the `zan`
     * case. A name for any other column throws IllegalArgumentException instead of returning null.
     */
    public final Property getProperty(String str) {
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`id`":
                return id;
            case "`content`":
                return content;
            case "`keep`":
                return keep;
            case "`comment`":
                return comment;
            case "`view`":
                return view;
            case "`share`":
                return share;
            case "`zan`":
                return zan;
            case "`type`":
                return type;
            case "`poemId`":
                return poemId;
            case "`ruleId`":
                return ruleId;
            case "`appVersion`":
                return appVersion;
            case "`isRelated`":
                return isRelated;
            case "`isDelete`":
                return isDelete;
            case "`createAt`":
                return createAt;
            case "`modifyAt`":
                return modifyAt;
            case "`owner_id`":
                return owner_id;
            case "`anth_id`":
                return anth_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Returns an empty Weibo for loadFromCursor to fill, so Weibo needs a public no-argument
     * constructor.
     */
    public final Object newInstance() {
        return new Weibo();
    }
}
