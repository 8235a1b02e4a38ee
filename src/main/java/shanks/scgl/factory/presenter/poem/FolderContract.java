/*
 * Declares what the folder list screen's presenter must do and ties the view to a recycler adapter
 * of Folder items.
 */
package shanks.scgl.factory.presenter.poem;

import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.presenter.BaseContract;

public interface FolderContract {
    interface Presenter extends BaseContract.Presenter {
        void synchronize();

        void delete(Folder folder);
    }

    interface View extends BaseContract.RecyclerView<Presenter, Folder> {
    }
}
