/*
 * Records one user action on a Weibo, tagged by one of the type strings below, together with its
 * time, a delete flag, the Weibo's user and a separate serverId. isSame counts two records as the
 * same only when both id and type match, so one id can appear once per type. isUiContentSame
 * reports a change only when the delete flag differs.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.factory.utils.DiffUiDataCallback;

public class Favor extends BaseDbModel<Favor> {
    private String id;
    private String type;
    private boolean isDelete;

    private Date createAt;

    private User user;
    private Weibo weibo;
    private User weiboUser;


    /**
     * Kept apart from id, and neither equality check reads it.
     */
    private String serverId;


    /**
     * Allowed values for type. setType accepts any string, and the match in isSame is
     * case-sensitive, so QZone and qzone differ.
     */
    public static final String TYPE_QZ = "QZone";
    public static final String TYPE_WX = "weixin";
    public static final String TYPE_PYQ = "pyq";
    public static final String TYPE_SINA = "sina";
    public static final String TYPE_QQ = "QQ";
    public static final String TYPE_ZAN = "zan";
    public static final String TYPE_KEEP = "keep";

    @Override
    public final boolean isSame(Favor obj) {
        // A reference match returns early. Otherwise a null argument throws when its id is read.
        if (this == obj)
            return true;
        Favor f = (Favor) obj;
        return Objects.equals(id, f.id) && Objects.equals(type, f.type);
    }

    @Override
    public final boolean isUiContentSame(Favor i) {
        Favor w = (Favor) i;
        return isDelete == w.isDelete;
    }

    public final Date getCreateAt() {
        return createAt;
    }

    public final String getServerId() {
        return serverId;
    }

    public final String getId() {
        return id;
    }

    public final String getType() {
        return type;
    }

    public final User getUser() {
        return user;
    }

    public final Weibo getWeibo() {
        return weibo;
    }

    public final User getWeiboUser() {
        return weiboUser;
    }

    public final boolean isDelete() {
        return isDelete;
    }

    public final void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public final void setDelete(boolean delete) {
        isDelete = delete;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setWeibo(Weibo weibo) {
        this.weibo = weibo;
    }

    public final void setWeiboUser(User weiboUser) {
        this.weiboUser = weiboUser;
    }
}
