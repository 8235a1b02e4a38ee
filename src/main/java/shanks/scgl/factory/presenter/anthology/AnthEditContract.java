/*
 * Pairs a presenter that saves an anthology from a cover path, title, description and privacy flag
 * with a view that is told the saved result.
 */
package shanks.scgl.factory.presenter.anthology;

import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.presenter.BaseContract;

public interface AnthEditContract {
    interface Presenter extends BaseContract.Presenter {
        void createOrUpdate(Anthology anthology, String path, String title, String description, int isPrivate);
    }

    interface View extends BaseContract.View<Presenter> {
        void onCreateOrUpdateSucceed(Anthology anthology);
    }
}
