/*
 * Maps Session objects to rows and back for DBFlow, in the same pattern as Message_Table. Column
 * properties serve queries, SQL strings define the table and statements, and the bind and load
 * methods keep one column order. modifyAt passes through the holder's DateConverter. The last
 * message is written as its id and read back as a Message stub holding only that id.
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
 * Maps Session to the `Session` table. The last message is stored as its id only.
 */
public final class Session_Table extends ModelAdapter<Session> {
    public static final Property<String> id = new Property<String>(Session.class, "id");

    public static final Property<String> picture = new Property<String>(Session.class, "picture");

    public static final Property<String> title = new Property<String>(Session.class, "title");

    public static final Property<Integer> receiverType = new Property<Integer>(Session.class, "receiverType");

    public static final Property<Integer> unReadCount = new Property<Integer>(Session.class, "unReadCount");

    /**
     * Resolves its converter on first use through the Session adapter registered with FlowManager.
     */
    public static final TypeConvertedProperty<Long, Date> modifyAt = new TypeConvertedProperty<Long, Date>(Session.class, "modifyAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    Session_Table adapter = (Session_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.dateConverter;
                }
            });

    public static final Property<String> content = new Property<String>(Session.class, "content");

    public static final Property<String> message_id = new Property<String>(Session.class, "message_id");

    /**
     * Same order as the column lists in the creation, insert and update SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, picture, title, receiverType, unReadCount, modifyAt, content, message_id};

    private final DateConverter dateConverter;

    public Session_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Session> getModelClass() {
        return Session.class;
    }

    @Override
    public final String getTableName() {
        return "`Session`";
    }

    @Override
    public final Session newInstance() {
        // Supplies the empty Session that loadFromCursor then fills.
        return new Session();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // id is the primary key. message_id is plain TEXT, so deleting that Message leaves its id
        // in this row.
        return "CREATE TABLE IF NOT EXISTS `Session`(`id` TEXT, `picture` TEXT, `title` TEXT, `receiverType` INTEGER, `unReadCount` INTEGER, `modifyAt` INTEGER, `content` TEXT, `message_id` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Session`(`id`,`picture`,`title`,`receiverType`,`unReadCount`,`modifyAt`,`content`,`message_id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight SET placeholders, plus a ninth for WHERE id.
        return "UPDATE `Session` SET `id`=?,`picture`=?,`title`=?,`receiverType`=?,`unReadCount`=?,`modifyAt`=?,`content`=?,`message_id`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Session` WHERE `id`=?";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Session model, int start) {
        statement.bindStringOrNull(1 + start, model.getId());
        // The picture column is written from getFaceUrl() but read back through setPicture().
        statement.bindStringOrNull(2 + start, model.getFaceUrl());
        statement.bindStringOrNull(3 + start, model.getTitle());
        // receiverType and unReadCount are primitives and never bind as NULL.
        statement.bindLong(4 + start, model.getReceiverType());
        statement.bindLong(5 + start, model.getUnReadCount());
        // A null modifyAt binds NULL; otherwise the converter stores the Date as a Long.
        statement.bindNumberOrNull(6 + start, dateConverter.getDBValue(model.getModifyAt()));
        statement.bindStringOrNull(7 + start, model.getContent());
        // Stores only the last message's id, or NULL when there is none.
        statement.bindStringOrNull(8 + start, model.getMessage() != null ? model.getMessage().getId() : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Session model) {
        bindToInsertStatement(statement, model, 0);
        // Position 9 is the WHERE id, bound to the same id as SET id in position 1.
        statement.bindStringOrNull(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Session model) {
        // Deletes by id alone; the row of the last message is not touched.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Session model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Rows are identified by id alone, matching the table's primary key.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Session model) {
        model.setId(cursor.getStringOrDefault("id"));
        model.setPicture(cursor.getStringOrDefault("picture"));
        model.setTitle(cursor.getStringOrDefault("title"));
        // Absent or NULL int columns read as 0, and string columns read as null.
        model.setReceiverType(cursor.getIntOrDefault("receiverType"));
        model.setUnReadCount(cursor.getIntOrDefault("unReadCount"));
        // A missing column (index -1) or a NULL value leaves modifyAt null.
        int index_modifyAt = cursor.getColumnIndex("modifyAt");
        model.setModifyAt(index_modifyAt != -1 && !cursor.isNull(index_modifyAt)
                ? dateConverter.getModelValue(cursor.getLong(index_modifyAt)) : null);
        model.setContent(cursor.getStringOrDefault("content"));
        // Only the id of the last message is filled in; load() reads the rest.
        String messageId = cursor.getStringOrDefault("message_id");
        // With no id, message stays null instead of becoming an empty Message stub.
        Message message = null;
        if (messageId != null) {
            message = new Message();
            message.setId(messageId);
        }
        // A stub holding only an id still matches the loaded message through Message.isSame, which
        // compares ids.
        model.setMessage(message);
    }
}
