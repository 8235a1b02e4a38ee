/*
 * A process-wide dispatcher that turns anthology cards into Anthology rows on one background
 * thread and saves them through DbHelper in one batch per dispatch call. Cards that are null, have
 * an empty id or whose creator user cannot be found are skipped.
 */
package shanks.scgl.factory.data.anthology;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.AnthCard;
import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * 文集中心的实现类
 */
public class AnthDispatcher implements AnthCenter {
    private static AnthDispatcher instance;
    /**
     * A single thread runs the batches one after another in submission order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static AnthDispatcher instance() {
        if (instance == null) {
            synchronized (AnthDispatcher.class) {
                if (instance == null)
                    instance = new AnthDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(AnthCard... cards) {
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new AnthCardHandler(cards));
    }

    private class AnthCardHandler implements Runnable {
        private final AnthCard[] cards;

        AnthCardHandler(AnthCard[] cards) {
            this.cards = cards;
        }

        @Override
        public void run() {
            List<Anthology> anthologies = new ArrayList<>();
            for (AnthCard card : cards) {
                if (card == null || TextUtils.isEmpty(card.getId()))
                    continue;
                // A card whose creator is not found is dropped instead of converted, as
                // toAnthology takes the user.
                User creator = UserHelper.searchLocalFirst(card.getUid());
                if (creator == null)
                    continue;
                anthologies.add(card.toAnthology(creator));
            }
            // A batch in which every card was skipped saves nothing.
            if (anthologies.size() > 0)
                DbHelper.save(Anthology.class, anthologies.toArray(new Anthology[0]));
        }
    }
}
