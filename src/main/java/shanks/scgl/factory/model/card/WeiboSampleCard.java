/*
 * Carries a weibo's counters and creation time and copies them onto an existing Weibo entity.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.Weibo;

public class WeiboSampleCard {
    private String id;
    private int keep;
    private int comment;
    private int view;
    private int share;
    private int zan;
    private Date createAt;

    public String getId() {
        return id;
    }

    public Date getCreateAt() {
        return createAt;
    }

    /**
     * Overwrites keep, comment, view, share, zan and createAt in place; the Weibo's other fields
     * stay as they are, and the card's id is not compared with it.
     */
    public void copyTo(Weibo weibo) {
        weibo.setKeep(keep);
        weibo.setComment(comment);
        weibo.setView(view);
        weibo.setShare(share);
        weibo.setZan(zan);
        weibo.setCreateAt(createAt);
    }
}
