/*
 * Carries a weibo post with its counters and flags and turns it into a Weibo entity. toWeibo
 * rewrites http links in content to https in place, then copies the fields onto a new Weibo. Owner
 * and anthology come from the arguments, not from uid or anthId, which are exposed by getters
 * only.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.factory.model.db.scgl.Anthology;
import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class WeiboCard {
    private String id;
    private String uid;
    private String content;
    private String anthId;
    private String poemId;
    private String ruleId;
    private int comment;
    private int keep;
    private int view;
    private int share;
    private int zan;
    private int type;
    private int appVersion;
    private boolean isRelated;
    private boolean isDelete;
    private Date createAt;
    private Date modifyAt;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getAnthId() {
        return anthId;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public Weibo toWeibo(User creator, Anthology anthology) {
        // Upgrade links in the content to https
        if(!StringUtils.isEmpty(content))
            content = content.replace("http://", "https://");
        Weibo weibo = new Weibo();
        weibo.setId(id);
        weibo.setContent(content);
        // The five counters are copied as given, with no range checks.
        weibo.setComment(comment);
        weibo.setKeep(keep);
        weibo.setView(view);
        weibo.setShare(share);
        weibo.setZan(zan);
        weibo.setType(type);
        weibo.setAppVersion(appVersion);
        weibo.setPoemId(poemId);
        weibo.setRuleId(ruleId);
        // The anthology is the passed object; anthId is not consulted here.
        weibo.setAnth(anthology);
        weibo.setRelated(isRelated);
        weibo.setDelete(isDelete);
        weibo.setCreateAt(createAt);
        weibo.setModifyAt(modifyAt);
        weibo.setOwner(creator);
        return weibo;
    }
}
