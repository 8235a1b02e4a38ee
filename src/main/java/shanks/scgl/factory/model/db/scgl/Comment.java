/*
 * Represents a comment: its text, a parent reference, creation time, an at-me flag, a delete flag,
 * and links to the commenting user, the Weibo it belongs to and that Weibo's user. For BaseDbModel
 * it supplies two checks. isSame matches by id alone, and isUiContentSame compares only the delete
 * flag.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.factory.utils.DiffUiDataCallback;

public class Comment extends BaseDbModel<Comment> {
    private String id;
    private String content;
    private boolean isDelete;
    private String parent;

    private Date createAt;

    private boolean isAtme;

    private User user;
    private Weibo weibo;
    private User weiboUser;

    @Override
    public final boolean isSame(Comment obj) {
        // The cast changes nothing for a Comment argument. A null argument throws
        // NullPointerException when its id is read.
        Comment favor = (Comment) obj;
        return Objects.equals(this.id, favor.id);
    }

    @Override
    public final boolean isUiContentSame(Comment i) {
        // Content, parent, time and the linked objects are ignored here. Two comments with the
        // same id but different text, both undeleted, count as unchanged.
        Comment w = (Comment) i;
        return isDelete == w.isDelete;
    }

    public final String getContent() {
        return content;
    }

    public final Date getCreateAt() {
        return createAt;
    }

    public final String getId() {
        return id;
    }

    public final String getParent() {
        return parent;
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

    public final boolean isAtme() {
        return isAtme;
    }

    public final boolean isDelete() {
        return isDelete;
    }

    public final void setAtme(boolean atme) {
        isAtme = atme;
    }

    public final void setContent(String content) {
        this.content = content;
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

    public final void setParent(String parent) {
        this.parent = parent;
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
