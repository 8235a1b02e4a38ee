/*
 * Converts message cards from the server into local Message rows on one background thread.
 * dispatch queues a MessageCardHandler and returns. The handler drops malformed cards and leaves
 * alone any message already marked done locally. It resolves the sender and an optional receiver
 * through UserHelper.searchLocalFirst and saves the remaining messages in one batch.
 */
package shanks.scgl.factory.data.message;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.MessageHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.model.card.MessageCard;
import shanks.scgl.factory.model.db.scgl.Message;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * 消息中心的实现类
 */
public class MessageDispatcher implements MessageCenter {
    private static MessageDispatcher instance;
    /**
     * Single-thread executor, so batches are handled one after another in the order dispatched.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static MessageDispatcher instance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null)
                    instance = new MessageDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(MessageCard... cards) {
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new MessageCardHandler(cards));
    }

    private class MessageCardHandler implements Runnable {
        private final MessageCard[] cards;

        MessageCardHandler(MessageCard[] cards) {
            this.cards = cards;
        }

        @Override
        public void run() {
            List<Message> messages = new ArrayList<>();
            for (MessageCard card : cards) {
                // A card needs an id, a sender, and at least one of receiver or group. For
                // example, a card with a group id but no receiver passes, and one with neither is
                // skipped.
                if (card == null || TextUtils.isEmpty(card.getSenderId())
                        || TextUtils.isEmpty(card.getId())
                        || (TextUtils.isEmpty(card.getReceiverId())
                        && TextUtils.isEmpty(card.getGroupId())))
                    continue;

                // 已发送完成的消息，不再被本地发送中的状态覆盖
                Message message = MessageHelper.findFromLocal(card.getId());
                // Any other status, or no local copy at all, lets the card's data be built and
                // saved.
                if (message != null && message.getStatus() == Message.STATUS_DONE)
                    continue;

                User sender = UserHelper.searchLocalFirst(card.getSenderId());
                if (sender == null)
                    continue;
                // The receiver stays null when the card has no receiver id, as for a group
                // message; only a receiver id that cannot be resolved drops the card.
                User receiver = null;
                if (!TextUtils.isEmpty(card.getReceiverId())) {
                    receiver = UserHelper.searchLocalFirst(card.getReceiverId());
                    if (receiver == null)
                        continue;
                }
                messages.add(card.toMessage(sender, receiver));
            }
            // One save for the whole batch, skipped when no card survived.
            if (messages.size() > 0)
                DbHelper.save(Message.class, messages.toArray(new Message[0]));
        }
    }
}
