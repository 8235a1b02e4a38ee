/*
 * Binds Zyyy objects to the SQLite table Zyyy for DBFlow by implementing ModelAdapter. Column
 * handles and fixed SQL text describe the table, bind methods copy getter values into numbered
 * placeholders or a ContentValues map, and loadFromCursor copies a row back into a fresh Zyyy from
 * newInstance. Every statement that picks out one row, whether delete, update, exists or
 * getPrimaryConditionClause, compares the text id column and nothing else.
 */
package shanks.scgl.factory.model.db.rhyme;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Zyyy_Table extends ModelAdapter {
    public static final Property<String> id = new Property(Zyyy.class, "id");
    public static final Property<String> tradition = new Property(Zyyy.class, "tradition");
    public static final Property<String> simple = new Property(Zyyy.class, "simple");
    public static final Property<Integer> tone = new Property(Zyyy.class, "tone");
    public static final Property<String> rhyme = new Property(Zyyy.class, "rhyme");
    public static final Property<String> code = new Property(Zyyy.class, "code");
    public static final Property<String> unit = new Property(Zyyy.class, "unit");
    /**
     * One column order (id, tradition, simple, tone, rhyme, code, unit) is shared by this array,
     * the insert and creation queries and all bind positions, so the lists must change together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, tradition, simple, tone, rhyme, code, unit};

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
        // The delete query has one placeholder, and only the id fills it.
        databaseStatement.bindStringOrNull(1, ((Zyyy) model).getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int i) {
        Zyyy zyyy = (Zyyy) model;
        // With offset i the caller can bind its own parameters first; for i = 2 these values take
        // positions 3 through 9.
        databaseStatement.bindStringOrNull(i + 1, zyyy.getId());
        databaseStatement.bindStringOrNull(i + 2, zyyy.getTradition());
        databaseStatement.bindStringOrNull(i + 3, zyyy.getSimple());
        // Tone is bound as a number through bindLong, widened from the getter's value to long.
        databaseStatement.bindLong(i + 4, (long) zyyy.getTone());
        databaseStatement.bindStringOrNull(i + 5, zyyy.getRhyme());
        databaseStatement.bindStringOrNull(i + 6, zyyy.getCode());
        databaseStatement.bindStringOrNull(i + 7, zyyy.getUnit());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Object model) {
        Zyyy zyyy = (Zyyy) model;
        // Each key is a backquoted column name, as in the SQL strings; null getter results become
        // null column values.
        contentValues.put("`id`", zyyy.getId());
        contentValues.put("`tradition`", zyyy.getTradition());
        contentValues.put("`simple`", zyyy.getSimple());
        contentValues.put("`tone`", Integer.valueOf(zyyy.getTone()));
        contentValues.put("`rhyme`", zyyy.getRhyme());
        contentValues.put("`code`", zyyy.getCode());
        contentValues.put("`unit`", zyyy.getUnit());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
        Zyyy zyyy = (Zyyy) model;
        // The first seven positions fill the SET list in column order.
        databaseStatement.bindStringOrNull(1, zyyy.getId());
        databaseStatement.bindStringOrNull(2, zyyy.getTradition());
        databaseStatement.bindStringOrNull(3, zyyy.getSimple());
        databaseStatement.bindLong(4, (long) zyyy.getTone());
        databaseStatement.bindStringOrNull(5, zyyy.getRhyme());
        databaseStatement.bindStringOrNull(6, zyyy.getCode());
        databaseStatement.bindStringOrNull(7, zyyy.getUnit());
        // Binding the current id again for the WHERE means the update matches the row keyed by the
        // model's present id, so changing a model's id redirects the update rather than renaming
        // the old row.
        databaseStatement.bindStringOrNull(8, zyyy.getId());
    }

    @Override
    public final boolean exists(Object model, DatabaseWrapper databaseWrapper) {
        Zyyy zyyy = (Zyyy) model;
        // A count restricted to the model's id is 0 or 1 because id is the primary key; hasData
        // turns it into false or true.
        return SQLite.selectCountOf().from(Zyyy.class).where(new SQLOperator[]{OperatorGroup.clause().and(id.eq(zyyy.getId()))}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Object model) {
        Zyyy zyyy = (Zyyy) model;
        OperatorGroup clause = OperatorGroup.clause();
        // Only id goes into the clause, so models that share an id but differ elsewhere address
        // the same row.
        clause.and(id.eq(zyyy.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Object model) {
        Zyyy zyyy = (Zyyy) model;
        // Fields are read by unquoted column name, and getStringOrDefault gives null for a column
        // that is absent or NULL.
        zyyy.setId(flowCursor.getStringOrDefault("id"));
        zyyy.setTradition(flowCursor.getStringOrDefault("tradition"));
        zyyy.setSimple(flowCursor.getStringOrDefault("simple"));
        // A missing or NULL tone reads as 0, the same as a stored 0.
        zyyy.setTone(flowCursor.getIntOrDefault("tone"));
        zyyy.setRhyme(flowCursor.getStringOrDefault("rhyme"));
        zyyy.setCode(flowCursor.getStringOrDefault("code"));
        zyyy.setUnit(flowCursor.getStringOrDefault("unit"));
    }

    public Zyyy_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Its seven placeholders are the ones bindToInsertStatement fills at offset plus 1 through
        // 7.
        return "INSERT INTO `Zyyy`(`id`,`tradition`,`simple`,`tone`,`rhyme`,`code`,`unit`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS turns repeat calls into no-ops; id as sole primary key makes a plain
        // insert of an existing id fail.
        return "CREATE TABLE IF NOT EXISTS `Zyyy`(`id` TEXT, `tradition` TEXT, `simple` TEXT, `tone` INTEGER, `rhyme` TEXT, `code` TEXT, `unit` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Paired with bindToDeleteStatement, which fills this one placeholder with the model's id.
        return "DELETE FROM `Zyyy` WHERE `id`=?";
    }

    @Override
    public final Class<Zyyy> getModelClass() {
        return Zyyy.class;
    }

    @Override
    public final Property getProperty(String str) {
        // quoteIfNeeded adds backquotes to a bare name and leaves quoted ones alone, so "code" and
        // "`code`" map to the same property.
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`id`":
                return id;
            case "`tradition`":
                return tradition;
            case "`simple`":
                return simple;
            case "`tone`":
                return tone;
            case "`code`":
                return code;
            case "`rhyme`":
                return rhyme;
            case "`unit`":
                return unit;
            default:
                // Thrown for any name that is not one of the seven columns in exactly this letter
                // case.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        // The backquotes are part of the returned name, matching the quoting used in the SQL
        // strings.
        return "`Zyyy`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Zyyy` SET `id`=?,`tradition`=?,`simple`=?,`tone`=?,`rhyme`=?,`code`=?,`unit`=? WHERE `id`=?";
    }

    @Override
    public final Object newInstance() {
        // Returns a new empty Zyyy for loadFromCursor to fill.
        return new Zyyy();
    }
}
