/*
 * Runs user searches through UserHelper.search and passes the result list, or an error string, to
 * the view on the UI thread. Only the latest search counts: starting one cancels the previous
 * request if it is not yet canceled, and the new call replaces it in searchCall.
 */
package shanks.scgl.factory.presenter.search;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import retrofit2.Call;

import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.presenter.BasePresenter;

/**
 * 搜索用户界面
 */
public class SearchUserPresenter extends BasePresenter<SearchContract.UserView>
        implements SearchContract.Presenter, DataSource.Callback<List<UserCard>> {

    /**
     * Holds the request in flight so a newer search can cancel it.
     */
    private Call searchCall;

    public SearchUserPresenter(SearchContract.UserView view) {
        super(view);
    }

    @Override
    public void search(String content) {
        start();
        // Copied to a local so the check and the cancel act on the same call.
        Call call = this.searchCall;
        if (call != null && !call.isCanceled())
            call.cancel();
        // The returned call is kept only so the next search can cancel it.
        searchCall = UserHelper.search(content, this);
    }

    @Override
    public void onDataLoaded(final List<UserCard> userCards) {
        // The callback may arrive on another thread, so the list is posted to the UI thread and
        // the view is fetched there, where it may already be gone.
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                SearchContract.UserView view = getView();
                if (view != null)
                    view.onSearchDone(userCards);
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        // Unlike onDataLoaded, the view is fetched before posting, so an error that reaches a
        // detached presenter is dropped at once.
        final SearchContract.UserView view = getView();
        if (view != null) {
            Run.onUiAsync(new Action() {
                @Override
                public void call() {
                    view.showError(strRes);
                }
            });
        }
    }
}
