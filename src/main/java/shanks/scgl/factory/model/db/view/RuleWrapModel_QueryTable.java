/*
 * Maps rows of a DBFlow query onto RuleWrapModel: newInstance makes an empty model and
 * loadFromCursor copies the name, count and pinyin columns into it. The static properties name the
 * same three columns for building queries, so a column renamed in one place must be renamed in the
 * other.
 */
package shanks.scgl.factory.model.db.view;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RuleWrapModel_QueryTable extends QueryModelAdapter {
    public static final Property<String> name =
            new Property(RuleWrapModel.class,"name");

    public static final Property<Integer> count =
            new Property(RuleWrapModel.class,"count");

    public static final Property<String> pinyin =
            new Property(RuleWrapModel.class, "pinyin");

    @Override
    public final void loadFromCursor(FlowCursor cursor, Object obj) {
        RuleWrapModel model = (RuleWrapModel) obj;
        // The OrDefault getters give null for a missing or null string column and 0 for count,
        // rather than failing.
        model.name = cursor.getStringOrDefault("name");
        model.count = cursor.getIntOrDefault("count");
        model.pinyin = cursor.getStringOrDefault("pinyin");
    }

    @Override
    public final Class<RuleWrapModel> getModelClass() {
        return RuleWrapModel.class;
    }

    @Override
    public final Object newInstance() {
        return new RuleWrapModel();
    }

    public RuleWrapModel_QueryTable(DatabaseDefinition definition) {
        super(definition);
    }

}
