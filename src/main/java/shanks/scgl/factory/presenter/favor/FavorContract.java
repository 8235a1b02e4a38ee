package shanks.scgl.factory.presenter.favor;

import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * The favors (zan, keep and share records) of one weibo.
 */
public interface FavorContract {
    interface View extends BaseContract.RecyclerView<Presenter, Favor> {
    }

    interface Presenter extends BaseContract.Presenter {
    }
}
