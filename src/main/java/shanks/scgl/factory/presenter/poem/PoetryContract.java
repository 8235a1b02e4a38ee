/*
 * Declares the contract for a poem list screen that can filter, re-sort, delete, back up and
 * export poems. Its view also drives a sort side bar and receives the backup and export result
 * files.
 */
package shanks.scgl.factory.presenter.poem;

import android.content.Context;

import java.io.File;

import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.presenter.BaseContract;
import shanks.scgl.factory.presenter.SortContract;

public interface PoetryContract {
    interface Presenter extends BaseContract.Presenter, SortContract.Presenter<Poem> {
        void filter(String filter);

        void changeSortType(int type);

        boolean delete(Poem poem);

        /**
         * Backup and export each report back through the matching View callback with the produced
         * file.
         */
        void backup(Folder folder);

        void export(Context context, Folder folder);
    }

    interface View extends BaseContract.RecyclerView<Presenter, Poem>, SortContract.View {
        void onBackupComplete(File file);

        void onExportComplete(File file);
    }
}
