/*
 * Lists users with a positive talent value when type is 1, or, for any other type, users with a
 * VIP time after now, most recently modified first. load chooses the query condition by type, and
 * isRequired chooses the matching single-user test.
 */
package shanks.scgl.factory.data.user;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.List;

import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.User_Table;

/**
 * 达人（type 1）或会员（其他）列表，最近更新的在前
 */
public class BosomRepository extends BaseDbRepository<User> implements UserDataSource {
    public static final int TYPE_TALENT = 1;
    private final int type;

    public BosomRepository(int type) {
        super();
        this.type = type;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<User>> callback) {
        super.load(callback);
        // The Date is taken when the query is built, so VIP status is judged at load time.
        SQLite.select().from(User.class)
                .where(type == TYPE_TALENT ? User_Table.talent.greaterThan(0)
                        : User_Table.vipTime.greaterThan(new Date()))
                .orderBy(User_Table.modifyAt, false)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(User user) {
        // Type 1 checks talent; every other value falls to the isVip test.
        return type == TYPE_TALENT ? user.getTalent() > 0 : user.isVip();
    }
}
