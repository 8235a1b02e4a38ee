/*
 * Contract for saving visit records from the server into local storage.
 */
package shanks.scgl.factory.data.user;

import shanks.scgl.factory.model.card.VisitCard;

/**
 * 访客中心：服务器来的访问记录保存到本地
 */
public interface VisitCenter {
    void dispatch(VisitCard... cards);
}
