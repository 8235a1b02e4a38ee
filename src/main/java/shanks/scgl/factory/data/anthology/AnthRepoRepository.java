/*
 * Lists one user's anthologies of a single type that are not deleted, oldest created first. load
 * filters on owner, type and the delete flag in an asynchronous query that reports back to this
 * repository. isRequired repeats all three tests on one record, so the query and the single-record
 * check agree on what belongs.
 */
package shanks.scgl.factory.data.anthology;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Anthology_Table;

/**
 * 某用户某一类的文集，按创建时间先后
 */
public class AnthRepoRepository extends BaseDbRepository<Anthology> implements AnthDataSource {
    private final String userId;
    /**
     * Compared with == against the anthology's type, so it must equal the stored integer exactly.
     */
    private final int type;

    public AnthRepoRepository(String userId, int type) {
        super();
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Anthology>> callback) {
        super.load(callback);
        SQLite.select().from(Anthology.class)
                .where(Anthology_Table.owner_id.eq(userId))
                .and(Anthology_Table.type.eq(type))
                .and(Anthology_Table.isDelete.eq(false))
                .orderBy(Anthology_Table.createAt, true)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(Anthology anthology) {
        return anthology.getOwner() != null && userId.equals(anthology.getOwner().getId())
                && anthology.getType() == type && !anthology.isDelete();
    }
}
