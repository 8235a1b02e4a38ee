/*
 * Pairs a presenter that deletes or exports an anthology by id with a view that receives the
 * loaded anthology and the exported file.
 */
package shanks.scgl.factory.presenter.anthology;

import java.io.File;

import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.presenter.BaseContract;

public interface AnthContract {
    interface Presenter extends BaseContract.Presenter {
        void delete(String anthId);
        void download(String anthId);
    }

    interface View extends BaseContract.View<Presenter> {
        void onAnthLoaded(Anthology anthology);
        void onDownloadDone(File export);
    }
}
