/*
 * Saves user cards from the server as local User rows on one background thread. dispatch queues a
 * UserCardHandler and returns at once. The handler takes the User that each card with an id
 * carries, with no lookups, and writes them all in one batch.
 */
package shanks.scgl.factory.data.user;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * 用户中心的实现类
 */
public class UserDispatcher implements UserCenter {
    private static UserDispatcher instance;
    // 单线程池；处理卡片一个个的消息进行处理
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static UserDispatcher instance() {
        if (instance == null) {
            synchronized (UserDispatcher.class) {
                if (instance == null)
                    instance = new UserDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(UserCard... cards) {
        // A null or empty array queues nothing.
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new UserCardHandler(cards));
    }

    /**
     * 线程调度的时候会触发run方法
     */
    private class UserCardHandler implements Runnable {
        /**
         * Holds the caller's array itself, not a copy, so later changes by the caller show when
         * the handler runs.
         */
        private final UserCard[] cards;

        UserCardHandler(UserCard[] cards) {
            this.cards = cards;
        }

        @Override
        public void run() {
            List<User> users = new ArrayList<>();
            for (UserCard card : cards) {
                // 进行过滤操作
                if (card == null || TextUtils.isEmpty(card.getId()))
                    continue;
                // Each remaining card contributes the User from getUser as it stands, with no
                // local lookup.
                users.add(card.getUser());
            }
            // 进行保存
            if (users.size() > 0)
                DbHelper.save(User.class, users.toArray(new User[0]));
        }
    }
}
