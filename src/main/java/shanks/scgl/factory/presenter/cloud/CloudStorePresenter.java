/*
 * Pages through the current user's cloud-stored poems. maxTime is a moving upper bound, and each
 * loaded batch lowers it to the oldest creation time in that batch. start also fetches the
 * stored-poem count on a background thread and posts it to the view on the UI thread. delete
 * removes a card on the server and then any local copy, off the UI thread. load lets VIP accounts
 * page freely, but non-VIP accounts load only once.
 */
package shanks.scgl.factory.presenter.cloud;

import java.util.Date;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import shanks.scgl.common.app.Application;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.Factory;
import shanks.scgl.R;
import shanks.scgl.factory.data.helper.PoemHelper;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.factory.presenter.LoadMorePresenter;

public class CloudStorePresenter extends LoadMorePresenter<PoemCard>
        implements CloudStoreContract.Presenter {

    /**
     * Set false after the first load, so a non-VIP account triggers super.load only one time.
     */
    private boolean first = true;
    private long maxTime;

    public CloudStorePresenter(CloudStoreContract.View view) {
        super(view);
        // The bound starts at the current time, so the first request covers everything created up
        // to now.
        maxTime = (new Date()).getTime();
    }

    @Override
    public void start() {
        super.start();
        // 获得云端存储的诗词数目
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                final int count = PoemHelper.getCloudPoemCount();

                Run.onUiAsync(new Action() {
                    @Override
                    public void call() {
                        // The view may have been detached while the count was loading, hence the
                        // null check.
                        CloudStoreContract.View view = (CloudStoreContract.View) getView();
                        if (view != null) {
                            view.onCountLoaded(count);
                        }
                    }
                });
            }
        });
    }

    @Override
    public List<PoemCard> loadDataAsync() {
        // 0L is the fixed lower bound; only maxTime moves between pages.
        return PoemHelper.getMyPoems(0L, maxTime);
    }

    @Override
    public void updateIndex(List<PoemCard> list) {
        // Example: with maxTime 5000 and cards created at 1200, 900 and 1500, maxTime ends at 900,
        // the bound for the next request.
        for(PoemCard card : list) {
            // 创建时间 < 最小时间
            if(card.getCreateAt().getTime() < maxTime) {
                maxTime = card.getCreateAt().getTime();
            }
        }
    }

    @Override
    public void delete(final RecyclerAdapter.AdapterViewHolder holder, final PoemCard card) {
        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                PoemCard poemCard = PoemHelper.deleteFromServer(card);

                if(poemCard != null) {
                    // 删除成功
                    // 通知卡片刷新状态
                    Run.onUiAsync(new Action() {
                        @Override
                        public void call() {
                            holder.deleteData();
                        }
                    });
                } else {
                    // 失败
                    Application.showToast(R.string.data_delete_error);
                }

                // 假如本地还有存储 也要删除 存储只存一份
                Poem poem = PoemHelper.findFromLocal(card.getId());
                // The local lookup and delete run whether or not the server delete succeeded.
                if(poem != null) {
                    PoemHelper.deleteFromLocal(poem);
                }
            }
        });
    }

    @Override
    public void load() {
        // VIP status is read on each call, not cached.
        if(Account.isVIP()) {
            super.load();
        }
        else if(first) {
            super.load();
            first = false;
        }
    }
}
