/*
 * Contract for saving keep cards from the server into local storage.
 */
package shanks.scgl.factory.data.anthology;

import shanks.scgl.factory.model.card.KeepCard;

/**
 * 收藏中心：服务器来的收藏卡片保存到本地
 */
public interface KeepCenter {
    void dispatch(KeepCard... cards);
}
