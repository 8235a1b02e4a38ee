/*
 * Declares the entry point that accepts favor cards for processing.
 */
package shanks.scgl.factory.data.favor;

import shanks.scgl.factory.model.card.FavorCard;

/**
 * 消息赞的定义
 */
public interface FavorCenter {
    void dispatch(FavorCard... cards);
}
