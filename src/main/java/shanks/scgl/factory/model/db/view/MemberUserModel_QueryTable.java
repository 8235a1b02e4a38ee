/*
 * Maps query result rows onto MemberUserModel objects for DBFlow. The static Property constants
 * name the four string columns so typed queries can be built against them. newInstance supplies an
 * empty model, and loadFromCursor fills that model from the current cursor row.
 */
package shanks.scgl.factory.model.db.view;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MemberUserModel_QueryTable extends QueryModelAdapter {
    /**
     * Each Property ties a column name to MemberUserModel; these names must match the column names
     * that loadFromCursor reads.
     */
    public static final Property<String> userId = new Property<>(MemberUserModel.class, "userId");

    public static final Property<String> name = new Property<>(MemberUserModel.class, "name");

    public static final Property<String> alias = new Property<>(MemberUserModel.class, "alias");

    public static final Property<String> portrait = new Property<>(MemberUserModel.class, "portrait");

    @Override
    public final Class<MemberUserModel> getModelClass() {
        return MemberUserModel.class;
    }

    @Override
    public final Object newInstance() {
        return new MemberUserModel();
    }

    /**
     * Columns are read by name, so their order in the query does not matter. The object passed in
     * must be a MemberUserModel, or the cast throws.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Object object) {
        MemberUserModel model = ((MemberUserModel) object);
        model.userId = cursor.getStringOrDefault("userId");
        model.name = cursor.getStringOrDefault("name");
        model.alias = cursor.getStringOrDefault("alias");
        model.portrait = cursor.getStringOrDefault("portrait");
    }

    public MemberUserModel_QueryTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
