/*
 * Loads the chat history with one user: the 30 most recent messages that user sent outside a
 * group, or that were sent to them. The query sorts newest first, so the limit keeps the latest
 * rows. onListQueryResult reverses them into oldest-first order before passing them to the base
 * class. isRequired tests a single message with the same conditions.
 */
package shanks.scgl.factory.data.message;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Collections;
import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.Message_Table;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * 与某人的聊天记录：最近的30条，按时间先后
 */
public class MessageRepository extends BaseDbRepository<Message> implements MessageDataSource {
    private static final int INIT_SIZE = 30;
    // 聊天的对象Id
    private final String receiverId;

    public MessageRepository(String receiverId) {
        super();
        this.receiverId = receiverId;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Message>> callback) {
        super.load(callback);
        // Builds (sender = receiverId AND group IS NULL) OR receiver = receiverId.
        SQLite.select().from(Message.class)
                .where(OperatorGroup.clause()
                        .and(Message_Table.sender_id.eq(receiverId))
                        .and(Message_Table.group_id.isNull()))
                .or(Message_Table.receiver_id.eq(receiverId))
                .orderBy(Message_Table.createAt, false)
                .limit(INIT_SIZE)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    public void onListQueryResult(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction transaction,
                                  List<Message> tResult) {
        // 查询的是最近的30条（倒序），显示时按时间先后
        Collections.reverse(tResult);
        // For example, with 50 stored messages the query returns the newest 30, newest first;
        // after the reverse, the oldest of those 30 comes first.
        super.onListQueryResult(transaction, tResult);
    }

    @Override
    protected boolean isRequired(Message message) {
        // 对方发来的（不在群里），或者发给对方的
        User sender = message.getSender();
        User receiver = message.getReceiver();
        return (message.getGroup() == null && sender != null && receiverId.equals(sender.getId()))
                || (receiver != null && receiverId.equals(receiver.getId()));
    }
}
