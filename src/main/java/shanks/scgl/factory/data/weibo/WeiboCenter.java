/*
 * Contract for saving weibo cards from the server locally, either as full cards or as count-only
 * summaries.
 */
package shanks.scgl.factory.data.weibo;

import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.card.WeiboSampleCard;

/**
 * 微博中心：服务器来的微博卡片（完整的或只有计数的摘要）保存到本地
 */
public interface WeiboCenter {
    void dispatch(WeiboCard... cards);

    void dispatch(WeiboSampleCard... cards);
}
