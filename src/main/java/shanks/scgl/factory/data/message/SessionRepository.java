/*
 * Lists every locally stored session, most recently modified first. isRequired accepts every
 * session, and insert places each new one at the head of dataList instead of sorting it.
 */
package shanks.scgl.factory.data.message;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.factory.model.db.scgl.Session_Table;

/**
 * 最近会话，最近更新的在前
 */
public class SessionRepository extends BaseDbRepository<Session> implements SessionDataSource {

    @Override
    public void load(DataSource.SucceedCallback<List<Session>> callback) {
        super.load(callback);
        SQLite.select().from(Session.class)
                .orderBy(Session_Table.modifyAt, false)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(Session session) {
        // No filter: every session reaching this check belongs in the list.
        return true;
    }

    // 更新的会话放到最前
    @Override
    protected void insert(Session session) {
        dataList.add(0, session);
    }
}
