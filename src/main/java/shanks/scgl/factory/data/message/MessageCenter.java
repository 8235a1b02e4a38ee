/*
 * Declares one varargs entry point, dispatch, through which message cards are handed on for
 * handling.
 */
package shanks.scgl.factory.data.message;

import shanks.scgl.factory.model.card.MessageCard;

/**
 * 和服务器关联的消息中心定义
 */
public interface MessageCenter {
    void dispatch(MessageCard... messages);
}
