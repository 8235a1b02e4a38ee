/*
 * Maps Message objects to rows and back for DBFlow. The static properties name the columns for
 * queries, and the SQL strings define the table and statements. The bind methods fill statement
 * placeholders in the same column order the strings list. Dates pass through the database's
 * DateConverter as Long values. References to other rows are written as ids and read back as stub
 * objects that hold only an id.
 */
package shanks.scgl.factory.model.db.scgl;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * Maps Message to the `Message` table. group, sender and receiver are stored as their ids only.
 */
public final class Message_Table extends ModelAdapter<Message> {
    public static final Property<String> id = new Property<String>(Message.class, "id");

    public static final Property<String> content = new Property<String>(Message.class, "content");

    public static final Property<String> attach = new Property<String>(Message.class, "attach");

    public static final Property<Integer> type = new Property<Integer>(Message.class, "type");

    public static final Property<Integer> status = new Property<Integer>(Message.class, "status");

    /**
     * The converter is looked up lazily from the adapter FlowManager holds for Message, so this
     * static field does not need an adapter when the class loads.
     */
    public static final TypeConvertedProperty<Long, Date> createAt = new TypeConvertedProperty<Long, Date>(Message.class, "createAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Message_Table adapter = (Message_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.dateConverter;
                }
            });

    public static final Property<String> group_id = new Property<String>(Message.class, "group_id");

    public static final Property<String> sender_id = new Property<String>(Message.class, "sender_id");

    public static final Property<String> receiver_id = new Property<String>(Message.class, "receiver_id");

    /**
     * Listed in the same order as the columns in the SQL strings below.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, content, attach, type, status, createAt, group_id, sender_id, receiver_id};

    private final DateConverter dateConverter;

    public Message_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Takes the Date converter registered with the database holder; every createAt read and
        // write goes through it.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Message> getModelClass() {
        return Message.class;
    }

    @Override
    public final String getTableName() {
        return "`Message`";
    }

    @Override
    public final Message newInstance() {
        return new Message();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // id is the only key. group_id, sender_id and receiver_id are plain TEXT columns with no
        // foreign-key constraint.
        return "CREATE TABLE IF NOT EXISTS `Message`(`id` TEXT, `content` TEXT, `attach` TEXT, `type` INTEGER, `status` INTEGER, `createAt` INTEGER, `group_id` TEXT, `sender_id` TEXT, `receiver_id` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Message`(`id`,`content`,`attach`,`type`,`status`,`createAt`,`group_id`,`sender_id`,`receiver_id`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Nine SET placeholders, plus a tenth for the WHERE id, which bindToUpdateStatement fills.
        return "UPDATE `Message` SET `id`=?,`content`=?,`attach`=?,`type`=?,`status`=?,`createAt`=?,`group_id`=?,`sender_id`=?,`receiver_id`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Message` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Message model, int start) {
        // Placeholders are numbered from 1 + start. bindToUpdateStatement passes start 0, which
        // fills positions 1 to 9.
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getContent());
        statement.bindStringOrNull(3 + start, model.getAttach());
        // type and status are primitives, so these columns are never bound as NULL.
        statement.bindLong(4 + start, model.getType());
        statement.bindLong(5 + start, model.getStatus());
        // A null createAt binds SQL NULL; otherwise the converter turns the Date into a Long.
        statement.bindNumberOrNull(6 + start, dateConverter.getDBValue(model.getCreateAt()));
        // Only each reference's id is stored, and a missing reference stores NULL.
        statement.bindStringOrNull(7 + start, model.getGroup() != null ? model.getGroup().getId() : null);
        statement.bindStringOrNull(8 + start, model.getSender() != null ? model.getSender().getId() : null);
        statement.bindStringOrNull(9 + start, model.getReceiver() != null ? model.getReceiver().getId() : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Message model) {
        bindToInsertStatement(statement, model, 0);
        // The WHERE clause uses the model's current id, the same value bound to SET id. An update
        // therefore never moves a row to another id.
        statement.bindStringOrNull(10, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Message model) {
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Message model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Message model) {
        // Absent or NULL string columns come back as null, and absent or NULL int columns come
        // back as 0.
        model.setId(cursor.getStringOrDefault("id"));
        model.setContent(cursor.getStringOrDefault("content"));
        model.setAttach(cursor.getStringOrDefault("attach"));
        model.setType(cursor.getIntOrDefault("type"));
        model.setStatus(cursor.getIntOrDefault("status"));
        // -1 means the cursor lacks the column. In that case, as with a NULL value, createAt
        // becomes null instead of throwing.
        int index_createAt = cursor.getColumnIndex("createAt");
        model.setCreateAt(index_createAt != -1 && !cursor.isNull(index_createAt)
                ? dateConverter.getModelValue(cursor.getLong(index_createAt)) : null);
        // Only the ids of the referenced rows are filled in; load() reads the rest.
        String groupId = cursor.getStringOrDefault("group_id");
        Group group = null;
        if (groupId != null) {
            // A stub Group still matches a fully loaded Group through isSame, which compares ids
            // only.
            group = new Group();
            group.setId(groupId);
        }
        model.setGroup(group);
        model.setSender(userStub(cursor.getStringOrDefault("sender_id")));
        model.setReceiver(userStub(cursor.getStringOrDefault("receiver_id")));
    }

    /**
     * Returns null for a null id, so a NULL column leaves the reference null rather than holding
     * an empty User.
     */
    private static User userStub(String userId) {
        if (userId == null) {
            return null;
        }
        User user = new User();
        user.setId(userId);
        return user;
    }
}
