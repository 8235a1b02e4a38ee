/*
 * Adds load() for fetching further items, and types the view's items as UiDataDiffer so they can
 * be diffed.
 */
package shanks.scgl.factory.presenter;

import shanks.scgl.factory.utils.DiffUiDataCallback;

public interface LoadMoreContract {
    interface Presenter extends BaseContract.Presenter {
        void load();
    }

    interface View<T extends Presenter,M extends DiffUiDataCallback.UiDataDiffer<M>>
    extends BaseContract.RecyclerView<T, M>{

    }
}
