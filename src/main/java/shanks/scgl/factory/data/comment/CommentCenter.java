/*
 * Declares the entry point that accepts comment cards for processing.
 */
package shanks.scgl.factory.data.comment;

import shanks.scgl.factory.model.card.CommentCard;

/**
 * 消息中心的定义
 */
public interface CommentCenter {
    void dispatch(CommentCard... cards);
}
