/*
 * Lists the keeps stored locally for one anthology, newest update first. load runs an asynchronous
 * query with this repository as the result callback, and isRequired applies the same anthology
 * test to a single keep.
 */
package shanks.scgl.factory.data.anthology;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.Keep_Table;

/**
 * 一个文集中的收藏，新收藏在前
 */
public class AnthKeepRepository extends BaseDbRepository<Keep> implements AnthKeepDataSource {
    /**
     * Anthology id that both the query in load and isRequired match against.
     */
    private final String anthId;

    public AnthKeepRepository(String anthId) {
        super();
        this.anthId = anthId;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Keep>> callback) {
        super.load(callback);
        SQLite.select().from(Keep.class)
                .where(Keep_Table.anthology_id.eq(anthId))
                .orderBy(Keep_Table.updateAt, false)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(Keep keep) {
        // A keep with no anthology fails the test instead of being dereferenced.
        return keep.getAnthology() != null && anthId.equals(keep.getAnthology().getId());
    }
}
