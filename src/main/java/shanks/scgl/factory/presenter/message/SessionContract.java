package shanks.scgl.factory.presenter.message;

import shanks.scgl.factory.model.db.scgl.Session;
import shanks.scgl.factory.presenter.BaseContract;

/**
 * The list of recent chat sessions (the message tab).
 */
public interface SessionContract {
    interface Presenter extends BaseContract.Presenter {
    }

    interface View extends BaseContract.RecyclerView<Presenter, Session> {
    }
}
