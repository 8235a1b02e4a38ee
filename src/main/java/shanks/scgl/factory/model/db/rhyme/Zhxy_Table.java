/*
 * Converts between Zhxy objects and rows of the SQLite table Zhxy, following DBFlow's ModelAdapter
 * hooks. Writes go through one of three paths: the compiled insert or update statement with
 * placeholders bound in column order, or a ContentValues map keyed by quoted column names. Reads
 * start from newInstance and are completed by loadFromCursor copying the row into setters. The
 * text id column is the only key, used alone by delete, update's WHERE, exists and the primary
 * condition clause.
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

public final class Zhxy_Table extends ModelAdapter {
    /**
     * Static column handles for building typed queries against this table, such as id.eq(value)
     * used by exists and getPrimaryConditionClause.
     */
    public static final Property<String> id = new Property(Zhxy.class, "id");
    public static final Property<String> tradition = new Property(Zhxy.class, "tradition");
    public static final Property<String> simple = new Property(Zhxy.class, "simple");
    public static final Property<Integer> tone = new Property(Zhxy.class, "tone");
    public static final Property<String> rhyme = new Property(Zhxy.class, "rhyme");
    public static final Property<String> code = new Property(Zhxy.class, "code");
    public static final Property<String> unit = new Property(Zhxy.class, "unit");
    /**
     * Order here must stay the same as in the insert and creation queries and the bind methods,
     * since each of them walks the columns in this sequence.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, tradition, simple, tone, rhyme, code, unit};

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
        // Binds only the id to the delete query's single placeholder, so the model's other fields
        // have no effect on which row is removed.
        databaseStatement.bindStringOrNull(1, ((Zhxy) model).getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int i) {
        Zhxy zhxy = (Zhxy) model;
        // Positions are offset by i so these values can follow parameters the caller bound first;
        // for i = 0 they fill placeholders 1 through 7.
        databaseStatement.bindStringOrNull(i + 1, zhxy.getId());
        databaseStatement.bindStringOrNull(i + 2, zhxy.getTradition());
        databaseStatement.bindStringOrNull(i + 3, zhxy.getSimple());
        databaseStatement.bindLong(i + 4, (long) zhxy.getTone());
        databaseStatement.bindStringOrNull(i + 5, zhxy.getRhyme());
        databaseStatement.bindStringOrNull(i + 6, zhxy.getCode());
        databaseStatement.bindStringOrNull(i + 7, zhxy.getUnit());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Object model) {
        Zhxy zhxy = (Zhxy) model;
        // Keys keep the same backquotes as the SQL text, and a null getter result is stored as a
        // null value for that column.
        contentValues.put("`id`", zhxy.getId());
        contentValues.put("`tradition`", zhxy.getTradition());
        contentValues.put("`simple`", zhxy.getSimple());
        contentValues.put("`tone`", Integer.valueOf(zhxy.getTone()));
        contentValues.put("`rhyme`", zhxy.getRhyme());
        contentValues.put("`code`", zhxy.getCode());
        contentValues.put("`unit`", zhxy.getUnit());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
        Zhxy zhxy = (Zhxy) model;
        databaseStatement.bindStringOrNull(1, zhxy.getId());
        databaseStatement.bindStringOrNull(2, zhxy.getTradition());
        databaseStatement.bindStringOrNull(3, zhxy.getSimple());
        databaseStatement.bindLong(4, (long) zhxy.getTone());
        databaseStatement.bindStringOrNull(5, zhxy.getRhyme());
        databaseStatement.bindStringOrNull(6, zhxy.getCode());
        databaseStatement.bindStringOrNull(7, zhxy.getUnit());
        // The eighth parameter fills WHERE `id`=?, and because position 1 sets id to the same
        // value, an update never moves a row to a different key.
        databaseStatement.bindStringOrNull(8, zhxy.getId());
    }

    @Override
    public final boolean exists(Object model, DatabaseWrapper databaseWrapper) {
        Zhxy zhxy = (Zhxy) model;
        // The WHERE holds only the id comparison, so the answer depends on nothing but whether a
        // row with this id is stored.
        return SQLite.selectCountOf().from(Zhxy.class).where(new SQLOperator[]{OperatorGroup.clause().and(id.eq(zhxy.getId()))}).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Object model) {
        Zhxy zhxy = (Zhxy) model;
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(zhxy.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Object model) {
        Zhxy zhxy = (Zhxy) model;
        // Each getter is looked up by unquoted column name; a column missing from the cursor or
        // holding NULL leaves the field null.
        zhxy.setId(flowCursor.getStringOrDefault("id"));
        zhxy.setTradition(flowCursor.getStringOrDefault("tradition"));
        zhxy.setSimple(flowCursor.getStringOrDefault("simple"));
        // getIntOrDefault falls back to 0 for a missing or NULL tone.
        zhxy.setTone(flowCursor.getIntOrDefault("tone"));
        zhxy.setRhyme(flowCursor.getStringOrDefault("rhyme"));
        zhxy.setCode(flowCursor.getStringOrDefault("code"));
        zhxy.setUnit(flowCursor.getStringOrDefault("unit"));
    }

    public Zhxy_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Zhxy`(`id`,`tradition`,`simple`,`tone`,`rhyme`,`code`,`unit`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Safe to run repeatedly thanks to IF NOT EXISTS; the single-column primary key on id
        // makes a second row with the same id fail on a plain insert.
        return "CREATE TABLE IF NOT EXISTS `Zhxy`(`id` TEXT, `tradition` TEXT, `simple` TEXT, `tone` INTEGER, `rhyme` TEXT, `code` TEXT, `unit` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Zhxy` WHERE `id`=?";
    }

    @Override
    public final Class<Zhxy> getModelClass() {
        return Zhxy.class;
    }

    @Override
    public final Property getProperty(String str) {
        // Normalizing to the backquoted form lets callers pass either "rhyme" or "`rhyme`" and
        // still match a case below.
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
                // Reached by any name outside the seven columns, including one differing only in
                // letter case.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`Zhxy`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Zhxy` SET `id`=?,`tradition`=?,`simple`=?,`tone`=?,`rhyme`=?,`code`=?,`unit`=? WHERE `id`=?";
    }

    @Override
    public final Object newInstance() {
        // Returns a new empty Zhxy for loadFromCursor to fill.
        return new Zhxy();
    }
}
