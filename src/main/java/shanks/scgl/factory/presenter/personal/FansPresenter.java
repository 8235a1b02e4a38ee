/*
 * Shows the account's fans newest-first. start launches a FansDownloader for the account id after
 * the base start. Each loaded list is sorted by this class acting as its own Comparator, diffed
 * against the adapter's current items, and passed to refreshData.
 */
package shanks.scgl.factory.presenter.personal;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.user.FansRepository;
import shanks.scgl.factory.data.user.UserDataSource;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public class FansPresenter extends BaseSourcePresenter<User, User,
        UserDataSource, FansContract.View>
        implements FansContract.Presenter, DataSource.SucceedCallback<List<User>>,
        Comparator<User> {

    public FansPresenter(FansContract.View view) {
        super(new FansRepository(), view);
    }

    @Override
    public void start() {
        super.start();
        new FansDownloader(Account.getUserId())
                .start(200);
    }

    @Override
    public void onDataLoaded(List<User> userList) {
        final FansContract.View view = getView();
        if (view == null) {
            return;
        }

        List<User> oldList = view.getRecyclerAdapter().getItems();
        // Sorting before the diff makes the old and new lists follow the same order, so the diff
        // reports real changes and not just reordering.
        userList = sort(userList);
        DiffUiDataCallback<User> callback = new DiffUiDataCallback<>(oldList, userList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        refreshData(result, userList);
    }

    public List<User> sort(List<User> userList) {
        // Collections.sort reorders the given list in place, so the caller's list is changed and
        // is also the one returned.
        Collections.sort(userList, this);

        return userList;
    }

    @Override
    public int compare(User o1, User o2) {
        // Orders by fans id descending: users with ids 3, 9, 5 sort to 9, 5, 3, and equal ids
        // return 0 and keep their relative order.
        if (o1.getFansId() > o2.getFansId()) {
            return -1;
        } else if (o1.getFansId() < o2.getFansId()) {
            return 1;
        } else {
            return 0;
        }

    }
}
