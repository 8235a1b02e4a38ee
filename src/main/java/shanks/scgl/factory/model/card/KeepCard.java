/*
 * Holds a keep record as plain ids plus an embedded WeiboCard. createKeep turns it into a Keep
 * entity, but the caller supplies the User, Anthology and Weibo objects; the card contributes only
 * its id and updateAt.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.Keep;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class KeepCard {
    private String id;
    private String anthId;
    private String uid;
    private Date updateAt;
    private WeiboCard weiboCard;

    /**
     * Does not resolve anthId, uid or weiboCard itself and does not check the passed objects
     * against them; the caller must look up the matching entities.
     */
    public final Keep createKeep(User user, Anthology anthology, Weibo weibo) {
        Keep keep = new Keep();
        keep.setAnthology(anthology);
        keep.setUser(user);
        keep.setWeibo(weibo);
        keep.setUpdateAt(updateAt);
        keep.setId(id);
        return keep;
    }

    public KeepCard() {}

    public final String getAnthId() {
        return anthId;
    }

    public final String getId() {
        return id;
    }

    public final String getUid() {
        return uid;
    }

    public final Date getUpdateAt() {
        return updateAt;
    }

    public final WeiboCard getWeiboCard() {
        return weiboCard;
    }
}
