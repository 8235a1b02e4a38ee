/*
 * Turns keep cards from the server into local Weibo and Keep rows on one background thread.
 * dispatch only queues a KeepCardHandler and returns. The handler resolves the keeping user, the
 * anthology, and the kept weibo's owner and optional anthology, then builds the weibo from its
 * card. It saves all weibos in one batch before all keeps, so each keep's weibo is written first.
 */
package shanks.scgl.factory.data.anthology;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.AnthHelper;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.KeepCard;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

/**
 * 收藏中心的实现类：收藏的微博随卡片一起到来，先存微博，再存收藏
 */
public class KeepDispatcher implements KeepCenter {
    private static KeepDispatcher instance;
    /**
     * Single-thread executor: handlers run one at a time in submission order, so two batches from
     * this dispatcher never run at once.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static KeepDispatcher instance() {
        if (instance == null) {
            synchronized (KeepDispatcher.class) {
                if (instance == null)
                    instance = new KeepDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(KeepCard... cards) {
        // A null or empty array queues nothing.
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new KeepCardHandler(cards));
    }

    private class KeepCardHandler implements Runnable {
        private final KeepCard[] cards;

        KeepCardHandler(KeepCard[] cards) {
            this.cards = cards;
        }

        @Override
        public void run() {
            List<Weibo> weibos = new ArrayList<>();
            List<Keep> keeps = new ArrayList<>();
            for (KeepCard card : cards) {
                if (card == null || TextUtils.isEmpty(card.getId()))
                    continue;
                User user = UserHelper.searchLocalFirst(card.getUid());
                Anthology anthology = AnthHelper.searchLocalFirst(card.getAnthId());
                WeiboCard weiboCard = card.getWeiboCard();
                // Any reference that cannot be resolved drops only this card; the rest of the
                // batch still goes through.
                if (user == null || anthology == null || weiboCard == null)
                    continue;
                User weiboOwner = UserHelper.searchLocalFirst(weiboCard.getUid());
                if (weiboOwner == null)
                    continue;
                // An empty anthology id on the weibo means no lookup and a null anthology; the
                // card is not skipped.
                Anthology weiboAnth = TextUtils.isEmpty(weiboCard.getAnthId()) ? null
                        : AnthHelper.searchLocalFirst(weiboCard.getAnthId());
                Weibo weibo = weiboCard.toWeibo(weiboOwner, weiboAnth);
                weibos.add(weibo);
                keeps.add(card.createKeep(user, anthology, weibo));
            }
            // Weibos are saved first, then keeps; each save is skipped when its list is empty.
            if (weibos.size() > 0)
                DbHelper.save(Weibo.class, weibos.toArray(new Weibo[0]));
            if (keeps.size() > 0)
                DbHelper.save(Keep.class, keeps.toArray(new Keep[0]));
        }
    }
}
