/*
 * Runs a paged weibo search for a key and appends each page to the recycler list. Repeating the
 * same key loads the next page, older by creation time. A new key resets the cursor and clears the
 * list. The loading flag is set before the request and cleared on failure or after the UI step.
 * Calls to search made while it is set are ignored, even when they use a different key.
 */
package shanks.scgl.factory.presenter.search;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.factory.presenter.BaseRecyclerPresenter;
import shanks.scgl.factory.utils.DiffUiDataCallback;

/**
 * 微博搜索
 */
public class SearchWeiboPresenter extends BaseRecyclerPresenter<Weibo, SearchContract.WeiboView>
        implements SearchContract.Presenter, DataSource.Callback<List<WeiboCard>> {

    /**
     * Starts empty, so the first search counts as a new key and resets the list.
     */
    private String lastKey = "";
    /**
     * Paging cursor: requests ask for items up to this time, and updateIndex lowers it to the
     * oldest item received.
     */
    private long maxTime;
    /**
     * Written from background and UI threads and read by callers of search, hence volatile.
     */
    private volatile boolean loading = false;
    /**
     * Passed unchanged to every WeiboHelper.search call.
     */
    private boolean isSelf;

    public SearchWeiboPresenter(SearchContract.WeiboView view, boolean isSelf) {
        super(view);
        this.isSelf = isSelf;
        this.maxTime = new Date().getTime();
    }

    @Override
    public void search(final String key) {
        // Dropping the call here means a key typed during a load is not searched.
        if (this.loading)
            return;

        // A changed key restarts paging from the current time with an empty list. The same key
        // keeps the cursor and fetches the next older page.
        if (!this.lastKey.equals(key)) {
            this.lastKey = key;
            this.maxTime = new Date().getTime();
            //刷新适配器
            refreshData(new ArrayList<Weibo>());
            //先触发一次start
            super.start();
        }

        //标志正在加载
        this.loading = true;

        // 检索时异步搜索
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                WeiboHelper.search(key, maxTime, isSelf, SearchWeiboPresenter.this);
            }
        });
    }

    @Override
    public void onDataLoaded(final List<WeiboCard> data) {
        // 调度数据具体逻辑
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                SearchContract.WeiboView view = getView();
                if (view == null) {
                    loading = false;
                    return;
                }

                // If the view is gone, loading is still cleared so later searches are not blocked.
                List<Weibo> weibos = WeiboHelper.buildCards(data);
                //对当前最大时间进行赋值
                updateIndex(weibos);
                // Taken before the old items are merged, so it counts only the new page.
                int size = weibos.size();

                // 对比差异，拿到差异结果，并进行局部刷新
                List<Weibo> oldList = view.getRecyclerAdapter().getItems();
                // Old items go first and the new page follows. Example: 10 shown plus 5 received
                // gives 15 items, and size stays 5.
                weibos.addAll(0, oldList);

                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUiDataCallback<>(oldList, weibos));
                refreshData(result, weibos);

                // 界面处理
                onSearchDone(size);
            }
        });
    }

    /**
     * Example: with maxTime 5000 and items created at 4000, 3500 and 4200, maxTime becomes 3500.
     */
    private void updateIndex(List<Weibo> result) {
        for (Weibo card : result) {
            //取最早的创建时间作为下一页的起点
            if (card.getCreateAt().getTime() < maxTime) {
                maxTime = card.getCreateAt().getTime();
            }
        }
    }

    private void onSearchDone(final int size) {
        Run.onUiAsync(new Action() {
            @Override
            public void call() {
                // 标记数据完成: cleared after the posted refresh, so the next search reads the
                // applied items.
                loading = false;
                SearchContract.WeiboView view = getView();
                if (view != null)
                    view.onSearchDone(size);
            }
        });
    }

    @Override
    public void onDataNotAvailable(final int strRes) {
        // Cleared at once on failure, so another search may start at once.
        this.loading = false;
        final SearchContract.WeiboView view = getView();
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
