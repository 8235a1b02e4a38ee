package shanks.scgl.factory.presenter.favor;

import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * The likes list: the likes others gave my posts, or the likes I gave.
 */
public interface MyZanContract {
    interface View extends BaseContract.RecyclerView<Presenter, Favor> {
    }

    interface Presenter extends BaseContract.Presenter {
    }
}
