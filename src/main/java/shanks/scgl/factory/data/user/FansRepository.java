/*
 * Lists users whose fansId is nonzero, largest fansId first; isRequired accepts a user by the same
 * nonzero test.
 */
package shanks.scgl.factory.data.user;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.User_Table;

/**
 * 关注我的人（粉丝），新粉丝在前
 */
public class FansRepository extends BaseDbRepository<User> implements UserDataSource {

    @Override
    public void load(DataSource.SucceedCallback<List<User>> callback) {
        super.load(callback);
        // Sorting on fansId descending, not on a timestamp, means a larger id is listed earlier.
        SQLite.select().from(User.class)
                .where(User_Table.fansId.notEq(0L))
                .orderBy(User_Table.fansId, false)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(User user) {
        return user.getFansId() != 0;
    }
}
