/*
 * Turns batches of favor cards into stored favors in the background. The shared dispatcher from
 * instance() queues each batch given to dispatch onto one worker thread. The worker resolves each
 * card's user and weibo, builds a favor from them and saves all built favors in a single call.
 */
package shanks.scgl.factory.data.favor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.card.FavorCard;
import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

/**
 * 赞的实现调度器
 */
public class FavorDispatcher implements FavorCenter {
    private static FavorDispatcher instance;
    private final Executor executor = Executors.newSingleThreadExecutor();

    // 单例模式
    public static FavorDispatcher instance() {
        // 双重检查锁定 单例模式
        if (instance == null) {
            synchronized (FavorDispatcher.class) {
                if (instance == null)
                    instance = new FavorDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(FavorCard... cards) {
        // Null or empty input queues nothing.
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new FavorDispatcher.FavorCardHandler(cards));
    }

    /**
     * 真实的赞卡片的调度类
     */
    private class FavorCardHandler implements Runnable {

        private final FavorCard[] cards;

        FavorCardHandler(FavorCard[] cards) {
            this.cards = cards;
        }

        @Override
        public void run() {
            final List<Favor> favors = new ArrayList<>();
            // Cards are rejected up front only for being null or having an empty type; a missing
            // user or weibo drops the card later.
            for (FavorCard c : cards) {
                // 无效消息
                if (c == null || TextUtils.isEmpty(c.getType()))
                    continue;
                // 进行卡片的转换并添加

                User owner = UserHelper.searchLocalFirst(c.getUid());

                if (owner == null)
                    continue;

                Weibo weibo = WeiboHelper.searchLocalFirst(c.getWid());

                if (weibo == null)
                    continue;

                // 被赞的微博的作者
                User weiboUser = weibo.getOwner();

                // The weibo author passed here is the resolved weibo's own owner rather than the
                // result of a separate user lookup, unlike for comment cards.
                favors.add(c.toFavor(owner, weiboUser, weibo));

            }
            // No save happens when every card was dropped.
            if (favors.size()>0)
                DbHelper.save(Favor.class, favors.toArray(new Favor[0]));
        }

    }
}
