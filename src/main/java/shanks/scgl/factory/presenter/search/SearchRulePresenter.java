/*
 * Searches rules on the server for a text and hands the resulting cards to the rule view. Each
 * search cancels the previous request. When results arrive they are moved to a background thread,
 * where each card's author is looked up locally first. Then the list is posted to the UI thread
 * for the view.
 */
package shanks.scgl.factory.presenter.search;

import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import retrofit2.Call;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.presenter.BasePresenter;

/**
 * 搜索规则界面
 */
public class SearchRulePresenter extends BasePresenter<SearchContract.RuleView>
        implements SearchContract.Presenter, DataSource.Callback<List<RuleCard>> {

    /**
     * Holds the latest request so the next search can cancel it before it delivers stale results.
     */
    private Call searchCall;

    public SearchRulePresenter(SearchContract.RuleView view) {
        super(view);
    }


    @Override
    public void search(String content) {
        // Runs the base start before every new request.
        start();
        Call call = this.searchCall;
        if (call != null && !call.isCanceled())
            call.cancel();
        searchCall = RuleHelper.search(content, this);
    }

    @Override
    public void onDataLoaded(final List<RuleCard> ruleCards) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // The author lookups happen before the view is told, so they finish before the
                // results are shown.
                for (RuleCard card : ruleCards) {
                    UserHelper.searchLocalFirst(card.getUid());
                }
                onSearchDone(ruleCards);
            }
        });
    }

    private void onSearchDone(final List<RuleCard> ruleCards) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                // The view is read when the UI action runs, so a view detached in the meantime
                // receives nothing.
                SearchContract.RuleView view = getView();
                if (view != null)
                    view.onSearchDone(ruleCards);
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        // Unlike the success path, the view is captured before posting, so the error still reaches
        // a view that was attached when the failure arrived.
        final SearchContract.RuleView view = getView();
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
