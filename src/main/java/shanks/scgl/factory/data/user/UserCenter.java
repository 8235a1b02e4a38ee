/*
 * Contract for saving user cards from the server into local storage.
 */
package shanks.scgl.factory.data.user;

import shanks.scgl.factory.model.card.UserCard;

/**
 * 用户中心：服务器来的用户卡片保存到本地
 */
public interface UserCenter {
    void dispatch(UserCard... cards);
}
