/*
 * Lists visit records for one user, most recently updated first, in one of two directions chosen
 * by isVisited. load picks the visited or the visitor column for the query, and isRequired checks
 * the same side of a single record.
 */
package shanks.scgl.factory.data.user;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Visitor;
import shanks.scgl.factory.model.db.scgl.Visitor_Table;

/**
 * 访问该用户的访客（isVisited），或该用户访问过的人，最近的在前
 */
public class VisitorRepository extends BaseDbRepository<Visitor> implements VisitorDataSource {
    private final String userId;
    /**
     * When true, the list holds records whose visited user is userId, that is, people who visited
     * them; when false, records where userId is the visitor.
     */
    private final boolean isVisited;

    public VisitorRepository(String userId, boolean isVisited) {
        super();
        this.userId = userId;
        this.isVisited = isVisited;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Visitor>> callback) {
        super.load(callback);
        SQLite.select().from(Visitor.class)
                .where(isVisited ? Visitor_Table.visited_id.eq(userId) : Visitor_Table.visitor_id.eq(userId))
                .orderBy(Visitor_Table.updateAt, false)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(Visitor visitor) {
        return isVisited
                ? visitor.getVisited() != null && userId.equals(visitor.getVisited().getId())
                : visitor.getVisitor() != null && userId.equals(visitor.getVisitor().getId());
    }
}
