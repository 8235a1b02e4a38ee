/*
 * Shows the account's contacts as a sorted list with a letter side bar. start launches a
 * ContactDownloader for the account id after the base start. Each loaded list first updates the
 * side bar index and then is diffed against the adapter's items for refreshData. filter hands the
 * query to the ContactRepository source.
 */
package shanks.scgl.factory.presenter.personal;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import shanks.scgl.common.widget.sort.SideBarView;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.user.ContactRepository;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.BaseSourcePresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;
import shanks.scgl.factory.utils.PinyinComparator;

public class ContactPresenter extends BaseSourcePresenter<User, User,
        ContactRepository, ContactContract.View> implements ContactContract.Presenter,
        DataSource.SucceedCallback<List<User>> {

    public ContactPresenter(ContactContract.View view) {
        super(new ContactRepository(), view);
    }

    @Override
    public void start() {
        super.start();
        new ContactDownloader(Account.getUserId())
                .start(500);
    }

    @Override
    public void onDataLoaded(List<User> userList) {
        final ContactContract.View view = getView();
        if (view == null) {
            return;
        }

        // 首先更新索引
        updateIndex(userList);

        List<User> oldList = view.getRecyclerAdapter().getItems();

        DiffUiDataCallback<User> callback = new DiffUiDataCallback<>(oldList, userList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);

        refreshData(result, userList);
    }

    @Override
    public void updateIndex(List<User> userList) {
        final ContactContract.View view = getView();
        if (view == null) {
            return;
        }

        // update index
        SideBarView barView = view.getSideBarView();
        // Without a side bar there is nothing to index, so no letters are recorded.
        if (barView == null) {
            return;
        }

        int size = userList.size();
        // Starting from "-" means the first user gets an entry unless its own indexer is also "-".
        String indexOld = "-";

        for (int i = 0; i < size; i++) {
            User user = userList.get(i);

            // 获取拼音索引，然后与前一个进行判断
            String indexNew = PinyinComparator.getIndexer(user.getPinyin());

            // Only neighbours are compared: indexers A, A, B, B, C record users at positions 0, 2
            // and 4. If a letter reappears later in the list, it is recorded again at that later
            // position.
            if (!indexNew.equals(indexOld)) {
                barView.updateIndex(user, i);

                // 赋值给indexOld 再判定indexNew 并更新索引
                indexOld = indexNew;
            }
        }
    }

    @Override
    public void filter(String query) {
        // Filtering is done by the repository, and its results come back through onDataLoaded like
        // any other load.
        source.filter(query);
    }
}
