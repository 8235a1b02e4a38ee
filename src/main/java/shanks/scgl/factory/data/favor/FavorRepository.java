/*
 * Holds the non-deleted favors of one weibo. load queries up to 200 of them by creation time
 * ascending and delivers the result to this repository, isRequired accepts a favor by weibo id
 * alone, and insert places newer favors first.
 */
package shanks.scgl.factory.data.favor;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.Favor_Table;

/**
 * 对数据的调度的实现
 */
public class FavorRepository extends BaseDbRepository<Favor>
        implements FavorDataSource {
    private static final int INIT_SIZE = 200;
    private String weiboId;

    public FavorRepository(String weiboId) {
        super();
        this.weiboId = weiboId;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Favor>> callback) {
        super.load(callback);
        // 加载本地数据库数据
        SQLite.select().from(Favor.class)
                .where(Favor_Table.weibo_id.eq(weiboId))
                .and(Favor_Table.isDelete.eq(false))
                .orderBy(Favor_Table.createAt, true)
                .limit(INIT_SIZE)
                .async().queryListResultCallback(this).execute();

    }

    @Override
    protected boolean isRequired(Favor favor) {
        return weiboId.equals(favor.getWeibo().getId());
    }

    // 复写insert：插在第一条比它早的赞之前
    @Override
    protected void insert(Favor favor) {
        int sz = dataList.size();
        for (int index = 0; index < sz; index++) {
            Favor w = dataList.get(index);
            // 新的时间在前（按时间降序）
            if (favor.getCreateAt().getTime() > w.getCreateAt().getTime()) {
                dataList.add(index, favor);
                return;
            }
        }
        // 没有比它更早的，放在最后
        dataList.add(favor);
    }
}
