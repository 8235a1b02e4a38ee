/*
 * Turns batches of comment cards into stored comments in the background. A single shared
 * dispatcher, obtained through instance(), queues each batch passed to dispatch onto one worker
 * thread, so batches are processed one at a time in the order they were submitted. The worker
 * converts each card into a comment after resolving its author, its weibo and that weibo's author,
 * then saves all converted comments in one call.
 */
package shanks.scgl.factory.data.comment;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import shanks.scgl.factory.data.helper.CommentHelper;
import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.UserHelper;
import shanks.scgl.factory.data.helper.WeiboHelper;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

/**
 * 消息的实现调度器
 */
public class CommentDispatcher implements CommentCenter {
    private static CommentDispatcher instance;
    /**
     * One worker thread means two batches never run in parallel.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    // 单例模式
    public static CommentDispatcher instance() {
        // 双重检查锁定 单例模式
        if (instance == null) {
            synchronized (CommentDispatcher.class) {
                if (instance == null)
                    instance = new CommentDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void dispatch(CommentCard... cards) {
        // Null or empty input queues no work.
        if (cards == null || cards.length == 0)
            return;
        executor.execute(new CommentDispatcher.CommentCardHandler(cards));
    }

    /**
     * 真实的消息卡片的调度类
     */
    private class CommentCardHandler implements Runnable {

        private final CommentCard[] cards;

        CommentCardHandler(CommentCard[] cards) {
            this.cards = cards;
        }

        @Override
        public void run() {
            final List<Comment> comments = new ArrayList<>();
            for (CommentCard c : cards) {
                // 无效消息
                if (c == null || TextUtils.isEmpty(c.getWid()) ||
                        TextUtils.isEmpty(c.getId()))
                    continue;
                // 进行卡片的转换并添加

                User owner = UserHelper.searchLocalFirst(c.getUid());

                // A card is dropped whenever any of these lookups returns null, so a batch of
                // three cards with one unknown weibo saves two comments.
                if (owner == null)
                    continue;

                Weibo weibo = WeiboHelper.searchLocalFirst(c.getWid());

                if (weibo == null)
                    continue;

                // 被评论作用的微博的作者
                User weiboUser = UserHelper.searchLocalFirst(c.getWuid());
                if (weiboUser == null)
                    continue;

                // 已存在的消息不将isAtme变回false
                Comment oldc = CommentHelper.findFromLocal(c.getId());
                // Keeps an existing at-me flag set even when the new card lacks it, because the
                // card is converted to a comment only after this point.
                if (oldc!=null && oldc.isAtme())
                    c.markAtme();

                comments.add(c.toComment(owner, weiboUser, weibo));

            }
            // Skips the save when every card was dropped.
            if (comments.size()>0)
                DbHelper.save(Comment.class, comments.toArray(new Comment[0]));
        }

    }
}
