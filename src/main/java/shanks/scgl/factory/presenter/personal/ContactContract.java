/*
 * Pairs a contact-list presenter that can sort users and filter them by a query string with a
 * recycler view of users that also takes SortContract's view role.
 */
package shanks.scgl.factory.presenter.personal;

import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.presenter.BaseContract;
import shanks.scgl.factory.presenter.SortContract;

public interface ContactContract {
    interface Presenter extends BaseContract.Presenter, SortContract.Presenter<User> {
        // 过滤
        void filter(String query);
    }

    interface View extends BaseContract.RecyclerView<Presenter, User>,SortContract.View {
    }
}
