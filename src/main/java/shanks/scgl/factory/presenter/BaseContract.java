/*
 * Base contracts: a presenter is started and destroyed; a view receives its presenter and shows
 * loading or a string-resource error; a recycler view also exposes its adapter.
 */
package shanks.scgl.factory.presenter;

import androidx.annotation.StringRes;

import shanks.scgl.common.widget.recycler.RecyclerAdapter;

public interface BaseContract {
    interface Presenter {
        void start();
        void destroy();
    }

    interface View<T extends Presenter>{
        void showError(@StringRes int strRes);
        void showLoading();
        void setPresenter(T presenter);
    }

    interface RecyclerView<T extends Presenter, ViewModel>
    extends View<T> {
        RecyclerAdapter<ViewModel> getRecyclerAdapter();
        void onAdapterDataChanged();
    }
}
