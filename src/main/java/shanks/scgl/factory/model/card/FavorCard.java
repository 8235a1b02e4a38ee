/*
 * Carries a favor record and converts it to a Favor entity. toFavor links the given users and
 * weibo, copies type, time and delete flag, and derives the local id from the type. The card's own
 * id is kept separately as the server id.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.Favor;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class FavorCard {
    private String id;
    private String uid;
    private String wuid;
    private String wid;
    private String type;
    private Date createAt;
    private boolean isDelete;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getWid() {
        return wid;
    }

    public String getType() {
        return type;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public Favor toFavor(User creator, User treator, Weibo weibo) {
        Favor favor = new Favor();
        favor.setUser(creator);
        favor.setWeiboUser(treator);
        favor.setWeibo(weibo);
        favor.setType(type);
        favor.setCreateAt(createAt);
        favor.setDelete(isDelete);
        // "keep" and "zan" favors are keyed by user, type and weibo
        if ("keep".equals(type) || "zan".equals(type)) {
            // Example: uid "u1", type "zan", wid "w9" gives "u1zanw9", so the same user, type and
            // weibo produce one id.
            favor.setId(uid + type + wid);
        } else {
            // Every other type, including a null type, lands here; id "42" with type "t" gives
            // "42t", and a null type appends "null".
            favor.setId(id + type);
        }
        // The server id holds the raw card id in both branches.
        favor.setServerId(id);
        return favor;
    }
}
