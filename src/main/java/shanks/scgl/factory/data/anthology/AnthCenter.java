/*
 * Hands anthology cards received from the server on for local saving.
 */
package shanks.scgl.factory.data.anthology;

import shanks.scgl.factory.model.card.AnthCard;

/**
 * 文集中心：服务器来的文集卡片保存到本地
 */
public interface AnthCenter {
    void dispatch(AnthCard... cards);
}
