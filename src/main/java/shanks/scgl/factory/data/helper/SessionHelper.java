/*
 * Finds, deletes and updates local chat sessions, and keeps each session's unread count in step
 * with incoming messages.
 */
package shanks.scgl.factory.data.helper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.factory.model.db.scgl.Session_Table;
import shanks.scgl.factory.persistence.Account;

public class SessionHelper {

    /**
     * 查询会话
     *
     * @param id 会话ID
     * @return Session
     */
    public static Session findFromLocal(String id) {
        return SQLite.select()
                .from(Session.class)
                .where(Session_Table.id.eq(id))
                .querySingle();
    }

    /**
     * 删除会话本地记录
     * @param session Session
     */
    public static void deleteFromLocal(Session session) {
        DbHelper.delete(Session.class, session);
    }

    /**
     * 清除未读消息
     *
     * @param session Session
     */
    public static Session clearUnRead(Session session) {
        // Resets the count to zero, saves, and returns the same instance so the caller can keep
        // using it.
        session.setUnReadCount(0);
        DbHelper.save(Session.class, session);
        return session;
    }

    /**
     * 更新未读信息，新存入一条未读信息的时候，发起会话
     *
     * @param message Message
     */
    public static void updateUnRead(Message message) {
        // 如果未读信息来自当前手机用户，则认为不是未读
        if (message.getSender().getId().equals(Account.getUserId())) return;

        // 根据消息生成会话标识
        Session.Identify identify = Session.buildIdentify(message);

        // 从本地查询已建立的会话
        Session session = findFromLocal(identify.id);

        // 之前会话不存在
        if (session == null) {
            session = new Session(identify);
        }

        // Each call adds exactly one, so a message passed in twice counts twice. Messages that
        // Session.buildIdentify maps to the same id share one counter.
        session.setUnReadCount(session.getUnReadCount() + 1);

        // 保存会话
        DbHelper.save(Session.class, session);
    }

}
