/*
 * Supplies the current account's "zan" favors, either those received on its weibos or those it
 * gave, as chosen by the constructor flag. load queries up to 100 non-deleted rows of type "zan",
 * newest first, isRequired applies the same filters to one favor, and insert keeps descending
 * creation order.
 */
package shanks.scgl.factory.data.favor;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.Favor_Table;
import shanks.scgl.factory.persistence.Account;

/**
 * 我的赞列表的仓库
 */
public class MyZanRepository extends BaseDbRepository<Favor>
        implements FavorDataSource {

    private static final int INIT_SIZE = 100;
    private boolean isToMe;

    public MyZanRepository(boolean isToMe) {
        super();
        this.isToMe = isToMe;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Favor>> callback) {
        super.load(callback);
        // True selects favors whose weibo author is the account; false selects favors the account
        // gave.
        if (isToMe)
            SQLite.select().from(Favor.class)
                    .where(Favor_Table.weiboUser_id.eq(Account.getUserId()))
                    .and(Favor_Table.isDelete.eq(false))
                    .and(Favor_Table.type.eq("zan"))
                    .orderBy(Favor_Table.createAt, false)
                    .limit(INIT_SIZE)
                    .async().queryListResultCallback(this).execute();
        else
            SQLite.select().from(Favor.class)
                    .where(Favor_Table.user_id.eq(Account.getUserId()))
                    .and(Favor_Table.isDelete.eq(false))
                    .and(Favor_Table.type.eq("zan"))
                    .orderBy(Favor_Table.createAt, false)
                    .limit(INIT_SIZE)
                    .async().queryListResultCallback(this).execute();

    }

    @Override
    protected boolean isRequired(Favor favor) {
        // Deleted favors and other favor types are rejected in both modes; getType must be
        // non-null here because equals is called on it.
        if (favor.isDelete() || !favor.getType().equals("zan"))
            return false;
        if (isToMe)
            return favor.getWeiboUser().getId().equals(Account.getUserId());
        else
            return favor.getUser().getId().equals(Account.getUserId());
    }

    // 按创建时间降序插入
    @Override
    protected void insert(Favor favor) {
        int sz = dataList.size();
        for (int index = 0; index < sz; index++) {
            Favor w = dataList.get(index);
            // 新的时间在前（按时间降序）
            if (favor.getCreateAt().after(w.getCreateAt())) {
                dataList.add(index, favor);
                return;
            }
        }
        // 没有比它更早的，放在最后
        dataList.add(favor);
    }
}
