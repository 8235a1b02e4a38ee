/*
 * Maps rows of a DBFlow query onto SampleUserModel: newInstance supplies an empty model and
 * loadFromCursor fills its id, name and portrait from the columns of the same names. The static
 * properties give typed handles to those three columns for queries, and their names must match the
 * strings read in loadFromCursor.
 */
package shanks.scgl.factory.model.db.view;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SampleUserModel_QueryTable extends QueryModelAdapter {
    public static final Property<String> id =
            new Property(SampleUserModel.class,"id");

    public static final Property<String> name =
            new Property(SampleUserModel.class,"name");

    public static final Property<String> portrait =
            new Property(SampleUserModel.class,"portrait");

    @Override
    public final void loadFromCursor(FlowCursor cursor, Object obj) {
        SampleUserModel model = (SampleUserModel) obj;
        // Each getter yields null when its column is absent or null, so a query that selects fewer
        // columns leaves those fields null.
        model.id = cursor.getStringOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.portrait = cursor.getStringOrDefault("portrait");
    }

    @Override
    public final Class<SampleUserModel> getModelClass() {
        return SampleUserModel.class;
    }

    @Override
    public final Object newInstance() {
        return new SampleUserModel();
    }

    public SampleUserModel_QueryTable(DatabaseDefinition definition) {
        super(definition);
    }
}
