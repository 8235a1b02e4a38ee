/*
 * Declares the contract for the cloud poem store: a load-more list view that also receives a
 * stored-poem count, and a presenter that can delete a poem card.
 */
package shanks.scgl.factory.presenter.cloud;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.presenter.LoadMoreContract;
import shanks.scgl.factory.utils.DiffUiDataCallback;

public interface CloudStoreContract {

    interface View<T extends Presenter, M extends DiffUiDataCallback.UiDataDiffer<M>>
            extends LoadMoreContract.View<T, M> {

        void onCountLoaded(int count);

    }

    interface Presenter extends LoadMoreContract.Presenter {

        void delete(RecyclerAdapter.AdapterViewHolder holder, PoemCard card);

    }
}
