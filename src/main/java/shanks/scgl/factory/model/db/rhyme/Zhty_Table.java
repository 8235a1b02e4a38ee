/*
 * Maps Zhty objects to and from rows of a SQLite table named Zhty through the DBFlow ModelAdapter
 * contract. The static Property fields name the seven columns for query building, the fixed SQL
 * strings define creation, insert, update and delete, and the bind methods fill those strings'
 * placeholders from the model's getters. Reading runs the other way: newInstance supplies an empty
 * Zhty and loadFromCursor sets each field from a cursor row. Row identity rests on the text id
 * column alone, which delete, update, exists and getPrimaryConditionClause all match on.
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

public final class Zhty_Table extends ModelAdapter {
    public static final Property<String> id = new Property(Zhty.class, "id");
    public static final Property<String> tradition = new Property(Zhty.class, "tradition");
    public static final Property<String> simple = new Property(Zhty.class, "simple");
    public static final Property<Integer> tone = new Property(Zhty.class, "tone");
    public static final Property<String> rhyme = new Property(Zhty.class, "rhyme");
    public static final Property<String> code = new Property(Zhty.class, "code");
    public static final Property<String> unit = new Property(Zhty.class, "unit");
    /**
     * This array, the insert query's column list, the bind positions and the creation query all
     * share one order (id, tradition, simple, tone, rhyme, code, unit), so adding or moving a
     * column means changing every one of them together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, tradition, simple, tone, rhyme, code, unit};

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
        databaseStatement.bindStringOrNull(1, ((Zhty) model).getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int i) {
        Zhty zhty = (Zhty) model;
        // The offset i lets the caller put these seven values after parameters it has already
        // bound; with i = 0 they land on positions 1 to 7, matching the seven placeholders of the
        // insert query in column order.
        databaseStatement.bindStringOrNull(i + 1, zhty.getId());
        databaseStatement.bindStringOrNull(i + 2, zhty.getTradition());
        databaseStatement.bindStringOrNull(i + 3, zhty.getSimple());
        // Tone is the only numeric column, so it goes through bindLong instead of bindStringOrNull
        // and is widened to the long that bindLong takes.
        databaseStatement.bindLong(i + 4, (long) zhty.getTone());
        databaseStatement.bindStringOrNull(i + 5, zhty.getRhyme());
        databaseStatement.bindStringOrNull(i + 6, zhty.getCode());
        databaseStatement.bindStringOrNull(i + 7, zhty.getUnit());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Object model) {
        Zhty zhty = (Zhty) model;
        contentValues.put("`id`", zhty.getId());
        contentValues.put("`tradition`", zhty.getTradition());
        contentValues.put("`simple`", zhty.getSimple());
        contentValues.put("`tone`", Integer.valueOf(zhty.getTone()));
        contentValues.put("`rhyme`", zhty.getRhyme());
        contentValues.put("`code`", zhty.getCode());
        contentValues.put("`unit`", zhty.getUnit());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
        Zhty zhty = (Zhty) model;
        databaseStatement.bindStringOrNull(1, zhty.getId());
        databaseStatement.bindStringOrNull(2, zhty.getTradition());
        databaseStatement.bindStringOrNull(3, zhty.getSimple());
        databaseStatement.bindLong(4, (long) zhty.getTone());
        databaseStatement.bindStringOrNull(5, zhty.getRhyme());
        databaseStatement.bindStringOrNull(6, zhty.getCode());
        databaseStatement.bindStringOrNull(7, zhty.getUnit());
        // Position 8 is the WHERE id and takes the same current id as position 1, so the update
        // targets the row keyed by the model's present id; a model whose id was changed writes to
        // the row under the new id, not the old one.
        databaseStatement.bindStringOrNull(8, zhty.getId());
    }

    @Override
    public final boolean exists(Object model, DatabaseWrapper databaseWrapper) {
        Zhty zhty = (Zhty) model;
        // Counts rows whose id equals the model's id; since id is the primary key the count is 0
        // or 1, and hasData turns that into false or true.
        return SQLite.selectCountOf().from(Zhty.class).where(new SQLOperator[]{OperatorGroup.clause().and(id.eq(zhty.getId()))}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Object model) {
        Zhty zhty = (Zhty) model;
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(zhty.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Object model) {
        Zhty zhty = (Zhty) model;
        // Columns are looked up by unquoted name; getStringOrDefault gives null when a column is
        // absent or SQL NULL, so a cursor holding only some columns leaves the other fields null
        // instead of failing.
        zhty.setId(flowCursor.getStringOrDefault("id"));
        zhty.setTradition(flowCursor.getStringOrDefault("tradition"));
        zhty.setSimple(flowCursor.getStringOrDefault("simple"));
        // A missing or NULL tone comes back as 0, so a stored 0 and an absent value read the same.
        zhty.setTone(flowCursor.getIntOrDefault("tone"));
        zhty.setRhyme(flowCursor.getStringOrDefault("rhyme"));
        zhty.setCode(flowCursor.getStringOrDefault("code"));
        zhty.setUnit(flowCursor.getStringOrDefault("unit"));
    }

    public Zhty_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Zhty`(`id`,`tradition`,`simple`,`tone`,`rhyme`,`code`,`unit`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op when the table is already present; with id as the sole
        // primary key, a plain insert of an id that already exists is rejected by the database.
        return "CREATE TABLE IF NOT EXISTS `Zhty`(`id` TEXT, `tradition` TEXT, `simple` TEXT, `tone` INTEGER, `rhyme` TEXT, `code` TEXT, `unit` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Zhty` WHERE `id`=?";
    }

    @Override
    public final Class<Zhty> getModelClass() {
        return Zhty.class;
    }

    @Override
    public final Property getProperty(String str) {
        // quoteIfNeeded wraps a bare name in backquotes and leaves a quoted one alone, so "tone"
        // and "`tone`" both reach the tone case.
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
                // Any other name, including a different letter case such as "ID", ends here
                // because the switch compares strings exactly.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`Zhty`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Zhty` SET `id`=?,`tradition`=?,`simple`=?,`tone`=?,`rhyme`=?,`code`=?,`unit`=? WHERE `id`=?";
    }

    @Override
    public final Object newInstance() {
        return new Zhty();
    }
}
