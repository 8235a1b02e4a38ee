/*
 * Lists the weibos of one integer type that are not deleted, newest created first; the query in
 * load and isRequired test the same type and delete flag.
 */
package shanks.scgl.factory.data.weibo;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.model.db.scgl.Weibo_Table;

/**
 * 广场：某一类型的微博，新发布的在前
 */
public class PiazzaRepository extends BaseDbRepository<Weibo> implements WeiboDataSource {
    /**
     * Compared exactly against the weibo type, both in the query and in isRequired.
     */
    private final int type;

    public PiazzaRepository(int type) {
        super();
        this.type = type;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Weibo>> callback) {
        super.load(callback);
        SQLite.select().from(Weibo.class)
                .where(Weibo_Table.type.eq(type))
                .and(Weibo_Table.isDelete.eq(false))
                .orderBy(Weibo_Table.createAt, false)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(Weibo weibo) {
        // A weibo of another type, or a deleted one, is excluded.
        return weibo.getType() == type && !weibo.isDelete();
    }
}
