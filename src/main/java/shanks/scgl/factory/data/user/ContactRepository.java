/*
 * Lists users with a nonzero followId, excluding the logged-in account, in pinyin order. load
 * queries them all. filter remembers a name key, empties dataList under its lock and queries again
 * with a LIKE on the name. isRequired and insert apply the same conditions and order to single
 * users.
 */
package shanks.scgl.factory.data.user;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.User_Table;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.utils.PinyinComparator;

/**
 * 我关注的人（联系人），按拼音排序
 */
public class ContactRepository extends BaseDbRepository<User> implements UserDataSource {
    /**
     * Null until filter runs; while null, isRequired ignores names.
     */
    private String key;

    @Override
    public void load(DataSource.SucceedCallback<List<User>> callback) {
        super.load(callback);
        SQLite.select().from(User.class)
                .where(User_Table.followId.notEq(0L))
                .and(User_Table.id.notEq(Account.getUserId()))
                .orderBy(User_Table.pinyin, true)
                .async().queryListResultCallback(this).execute();
    }

    /**
     * Reloads only the contacts whose name contains key.
     */
    public void filter(String key) {
        this.key = key;
        synchronized (dataList) {
            dataList.clear();
        }
        SQLite.select().from(User.class)
                .where(User_Table.followId.notEq(0L))
                .and(User_Table.id.notEq(Account.getUserId()))
                .and(User_Table.name.like("%" + key + "%"))
                .orderBy(User_Table.pinyin, true)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(User user) {
        // The same three conditions as the filtered query: a nonzero followId, not the current
        // account, and a name containing key when a key is set.
        return user.getFollowId() != 0 && !user.getId().equals(Account.getUserId())
                && (key == null || (user.getName() != null && user.getName().contains(key)));
    }

    // 按拼音顺序插入
    @Override
    protected void insert(User user) {
        // Inserts before the first user that doCompare ranks after the new one. A user with equal
        // pinyin lands after the existing ones, and one ranked after everyone is appended.
        for (int i = 0, size = dataList.size(); i < size; i++) {
            if (PinyinComparator.doCompare(user.getPinyin(), dataList.get(i).getPinyin()) < 0) {
                dataList.add(i, user);
                return;
            }
        }
        dataList.add(user);
    }
}
