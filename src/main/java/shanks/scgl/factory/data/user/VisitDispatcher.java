/*
 * Converts visit cards into local Visitor rows on one background thread. dispatch queues a
 * VisitCardHandler and returns. For each card with an id, the handler resolves the visitor (uid)
 * and the visited user (vid) through UserHelper.searchLocalFirst, builds a Visitor, and saves them
 * all in one batch.
 */
package shanks.scgl.factory.data.user;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.VisitCard;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Visitor;

/**
 * 访客中心的实现类：uid 是访客，vid 是被访问的用户
 */
public class VisitDispatcher implements VisitCenter {
    private static VisitDispatcher instance;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static VisitDispatcher instance() {
        if (instance == null) {
            synchronized (VisitDispatcher.class) {
                if (instance == null)
                    instance = new VisitDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(VisitCard... cards) {
        // A null or empty array queues nothing.
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new VisitCardHandler(cards));
    }

    private class VisitCardHandler implements Runnable {
        private final VisitCard[] cards;

        VisitCardHandler(VisitCard[] cards) {
            this.cards = cards;
        }

        @Override
        public void run() {
            List<Visitor> visitors = new ArrayList<>();
            for (VisitCard card : cards) {
                if (card == null || TextUtils.isEmpty(card.getId()))
                    continue;
                User visitor = UserHelper.searchLocalFirst(card.getUid());
                User visited = UserHelper.searchLocalFirst(card.getVid());
                // Both users must resolve; one missing user drops only this card.
                if (visitor == null || visited == null)
                    continue;
                // The visited user comes first and the visitor second, the reverse of the uid, vid
                // order on the card.
                visitors.add(card.toVisitor(visited, visitor));
            }
            // Nothing is saved when every card was dropped.
            if (visitors.size() > 0)
                DbHelper.save(Visitor.class, visitors.toArray(new Visitor[0]));
        }
    }
}
