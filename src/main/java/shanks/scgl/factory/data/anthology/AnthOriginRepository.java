/*
 * Lists the weibos of one anthology that are not marked deleted, newest created first. load runs
 * the query asynchronously with this object as the result callback. isRequired checks one weibo
 * against the same two conditions: it belongs to anthId and it is not deleted.
 */
package shanks.scgl.factory.data.anthology;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.weibo.WeiboDataSource;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.model.db.scgl.Weibo_Table;

/**
 * 一个文集中的原创微博，新发布的在前
 */
public class AnthOriginRepository extends BaseDbRepository<Weibo> implements WeiboDataSource {
    private final String anthId;

    public AnthOriginRepository(String anthId) {
        super();
        this.anthId = anthId;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Weibo>> callback) {
        super.load(callback);
        SQLite.select().from(Weibo.class)
                .where(Weibo_Table.anth_id.eq(anthId))
                .and(Weibo_Table.isDelete.eq(false))
                .orderBy(Weibo_Table.createAt, false)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(Weibo weibo) {
        // A weibo with no anthology fails rather than throwing, and the deleted flag excludes a
        // weibo even when its anthology matches.
        return weibo.getAnth() != null && anthId.equals(weibo.getAnth().getId()) && !weibo.isDelete();
    }
}
