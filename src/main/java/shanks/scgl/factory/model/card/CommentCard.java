/*
 * Carries a comment and builds a Comment entity from it. markAtme sets the at-me flag and must run
 * before toComment for the flag to reach the entity. toComment copies the card's own values and
 * links the three entities passed in.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.Comment;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class CommentCard {
    private String id;
    private String uid;
    private String content;
    private String wuid;
    /**
     * wuid, uid and wid are read through getters, but toComment links the passed users and weibo
     * and does not copy these ids.
     */
    private String wid;
    private String parent;
    private Date createAt;
    private boolean isAtme;
    private boolean isDelete;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getWid() {
        return wid;
    }

    public String getWuid() {
        return wuid;
    }

    public void markAtme() { isAtme = true; }

    /**
     * creator becomes the comment's user and treator the weibo's user; argument order decides
     * which is which.
     */
    public Comment toComment(User creator, User treator, Weibo weibo) {
        Comment comment = new Comment();
        comment.setId(id);
        comment.setContent(content);
        comment.setParent(parent);
        comment.setDelete(isDelete);
        comment.setAtme(isAtme);
        comment.setCreateAt(createAt);
        comment.setUser(creator);
        comment.setWeibo(weibo);
        comment.setWeiboUser(treator);
        return comment;
    }

}
