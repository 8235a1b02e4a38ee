/*
 * Saves weibo cards from the server to local storage on one background thread that both dispatch
 * overloads share. WeiboHelper.buildCards turns full cards into Weibo rows, which are saved in one
 * batch. Sample cards update the counts on weibos already stored locally and pass unknown ids to
 * WeiboHelper.loadWeibos. Because the executor has one thread, a full batch and a sample batch
 * never run at the same time.
 */
package shanks.scgl.factory.data.weibo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.card.WeiboSampleCard;
import shanks.scgl.factory.model.db.scgl.Weibo;

/**
 * 微博中心的实现类
 */
public class WeiboDispatcher implements WeiboCenter {
    private static WeiboDispatcher instance;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static WeiboDispatcher instance() {
        if (instance == null) {
            synchronized (WeiboDispatcher.class) {
                if (instance == null)
                    instance = new WeiboDispatcher();
            }
        }
        return instance;
    }

    /**
     * The parameter is final so that the anonymous Runnable can read it.
     */
    @Override
    public void dispatch(final WeiboCard... cards) {
        // A null or empty array queues nothing.
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 作者和文集先从本地找，找不到再从网络获取
                List<Weibo> weibos = WeiboHelper.buildCards(Arrays.asList(cards));
                if (weibos.size() > 0)
                    DbHelper.save(Weibo.class, weibos.toArray(new Weibo[0]));
            }
        });
    }

    @Override
    public void dispatch(final WeiboSampleCard... cards) {
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 本地已有的微博只更新计数，本地没有的整条从网络加载
                List<Weibo> weibos = new ArrayList<>();
                ArrayList<String> unknownIds = new ArrayList<>();
                for (WeiboSampleCard card : cards) {
                    if (card == null || TextUtils.isEmpty(card.getId()))
                        continue;
                    Weibo weibo = WeiboHelper.findFromLocal(card.getId());
                    if (weibo == null) {
                        // For example, with card A stored locally and card B not, A is updated by
                        // copyTo and saved, and B's id goes to loadWeibos.
                        unknownIds.add(card.getId());
                    } else {
                        card.copyTo(weibo);
                        weibos.add(weibo);
                    }
                }
                // Known weibos are saved first and unknown ids are handed on afterwards, so the
                // updated counts are written before loadWeibos is called.
                if (weibos.size() > 0)
                    DbHelper.save(Weibo.class, weibos.toArray(new Weibo[0]));
                if (unknownIds.size() > 0)
                    WeiboHelper.loadWeibos(unknownIds);
            }
        });
    }
}
