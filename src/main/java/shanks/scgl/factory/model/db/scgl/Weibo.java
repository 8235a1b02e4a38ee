/*
 * Represents a post whose body is kept as one JSON string and decoded on demand into a blog, essay
 * or opus shape according to type. getText picks the decoder through ScglUtil and flattens the
 * decoded parts into newline-separated plain text, which getSummary cuts down for previews.
 * Counters, flags and the owner, anthology, rule and poem links are plain stored fields. isSame
 * and isUiContentSame let the diffing base class match rows by id and redraw them when counters,
 * version, deletion or content change.
 */
package shanks.scgl.factory.model.db.scgl;

import android.text.TextUtils;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.factory.model.api.weibo.BlogContent;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.utils.ScglUtil;

public class Weibo extends BaseDbModel<Weibo> {

    private String id;      // 主表ID
    private Date modifyAt; // 更新时间
    private String content; // 内容
    private Date createAt; //创建时间
    private boolean isDelete;  // 是否删除
    private boolean isRelated;  // 是否关联


    private int type;   // 类型
    private int keep;   // 收藏
    private int comment;  // 评论数
    private int view; // 查看
    private int share;    // 分享
    private int zan;  // 赞
    private int appVersion;    // 版本号


    private String ruleId;      // 关联的词牌
    private String poemId;      // 关联的诗词

    // 选集
    private Anthology anth;


    private User owner;     // 发布者

    public final void setAnth(final Anthology anth) {
        this.anth = anth;
    }

    public final void setAppVersion(final int appVersion) {
        this.appVersion = appVersion;
    }

    public final void setComment(final int comment) {
        this.comment = comment;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final void setCreateAt(final Date createAt) {
        this.createAt = createAt;
    }

    public final void setDelete(final boolean delete) {
        isDelete = delete;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final void setKeep(final int keep) {
        this.keep = keep;
    }

    public final void setModifyAt(final Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    public final void setOwner(final User owner) {
        this.owner = owner;
    }

    public final void setPoemId(final String poemId) {
        this.poemId = poemId;
    }

    public final void setRelated(final boolean related) {
        isRelated = related;
    }

    public final void setRuleId(final String ruleId) {
        this.ruleId = ruleId;
    }

    public final void setShare(final int share) {
        this.share = share;
    }

    public final void setType(final int type) {
        this.type = type;
    }

    public final void setView(final int view) {
        this.view = view;
    }

    public final void setZan(final int zan) {
        this.zan = zan;
    }

    @Override
    public final boolean isUiContentSame(final Weibo other) {
        Weibo a = this;
        Weibo b = (Weibo) other;
        // keep and share are not compared, so a change in either alone does not refresh the
        // displayed row.
        return a.comment == b.comment
                && a.zan == b.zan
                && a.view == b.view
                && a.appVersion == b.appVersion
                && a.isDelete == b.isDelete
                && Objects.equals(a.content, b.content);
    }

    @Override
    public final boolean isSame(final Weibo other) {
        Weibo a = this;
        Weibo b = (Weibo) other;
        // Returns false for a null other instead of throwing.
        return b != null && Objects.equals(a.id, b.id);
    }

    /**
     * Parses the raw content field, not getContent, so links inside keep their original scheme.
     * Gson returns null for null or empty input, which is why getText checks the result, and
     * malformed JSON yields an empty BlogContent instead.
     */
    public final BlogContent getBlogContent() {
        BlogContent tmp = null;
        try {
            tmp = Factory.getGson().fromJson(content, BlogContent.class);
            return tmp;
        } catch (Exception e) {
            tmp = new BlogContent();
            return tmp;
        }
    }

    /**
     * Follows the same pattern as getBlogContent: null for null or empty content, and an empty
     * EssayContent when parsing throws.
     */
    public final EssayContent getEssayContent() {
        EssayContent tmp = null;
        try {
            tmp = Factory.getGson().fromJson(content, EssayContent.class);
            return tmp;
        } catch (Exception e) {
            tmp = new EssayContent();
            return tmp;
        }
    }

    /**
     * Unlike the other two parsers, a parse failure passes the raw content string to OpusContent's
     * constructor rather than discarding it.
     */
    public final OpusContent getOpusContent() {
        OpusContent tmp = null;
        try {
            tmp = Factory.getGson().fromJson(content, OpusContent.class);
            return tmp;
        } catch (Exception e) {
            tmp = new OpusContent(content);
            return tmp;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Weibo weibo = (Weibo) o;

        // Compares counters, flags, links, id, content and modifyAt, but not createAt, owner or
        // anth. hashCode uses id alone, which equal posts always share.
        return type == weibo.type
                && keep == weibo.keep
                && comment == weibo.comment
                && view == weibo.view
                && share == weibo.share
                && zan == weibo.zan
                && isDelete == weibo.isDelete
                && isRelated == weibo.isRelated
                && appVersion == weibo.appVersion
                && Objects.equals(ruleId, weibo.ruleId)
                && Objects.equals(poemId, weibo.poemId)
                && Objects.equals(id, weibo.id)
                && Objects.equals(content, weibo.content)
                && Objects.equals(modifyAt, weibo.modifyAt);
    }

    public final String getId() {
        return id;
    }

    @Override
    public final int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public final Anthology getAnth() {
        return anth;
    }

    public final int getAppVersion() {
        return appVersion;
    }

    public final int getComment() {
        return comment;
    }

    public final String getContent() {
        // 内容中的链接统一改为 https
        String u = "";
        if (!TextUtils.isEmpty(content)) {
            // Returns a rewritten copy and leaves the field unchanged; null or empty content is
            // returned as it is.
            u = content.replace("http://", "https://");
            return u;
        } else {
            return content;
        }
    }

    public final Date getCreateAt() {
        return createAt;
    }

    public final String getText() {
        StringBuilder sb = new StringBuilder();
        // A blog yields its title line followed by one line per rich item. If decoding gave null,
        // the raw content is appended instead, with no newline.
        if (ScglUtil.isBlog(type)) {
            BlogContent bc = this.getBlogContent();
            if (bc != null) {
                sb.append(bc.getTitle());
                sb.append("\n");
                for (RichItem item : bc.getItems()) {
                    sb.append(item.getContent());
                    sb.append("\n");
                }
            } else {
                sb.append(content);
            }
        } else if (ScglUtil.isOpus(type)) {
            OpusContent oc = this.getOpusContent();
            // A null decode is replaced by an empty opus so the fields below can be read. Title,
            // author, preface and annotation are skipped when empty, but the body line is always
            // appended with its newline.
            if (oc == null) oc = new OpusContent("");
            if (!TextUtils.isEmpty(oc.getTitle())) {
                sb.append(oc.getTitle());
                sb.append("\n");
            }
            if (!TextUtils.isEmpty(oc.getAuthor())) {
                sb.append(oc.getAuthor());
                sb.append("\n");
            }
            sb.append(oc.getContent());
            sb.append("\n");

            if (!TextUtils.isEmpty(oc.getPreface())) {
                sb.append(oc.getPreface());
                sb.append("\n");
            }
            if (!TextUtils.isEmpty(oc.getAnnotation())) {
                sb.append(oc.getAnnotation());
                sb.append("\n");
            }
        } else {
            // Any other type is treated as an essay, and only its content is appended, with no
            // trailing newline.
            EssayContent ec = this.getEssayContent();
            if (ec != null) sb.append(ec.getContent());
        }
        return sb.toString();
    }

    public final int getKeep() {
        return keep;
    }

    public final Date getModifyAt() {
        return modifyAt;
    }

    public final User getOwner() {
        return owner;
    }

    public final String getPoemId() {
        return poemId;
    }

    public final String getRuleId() {
        return ruleId;
    }

    public final int getShare() {
        return share;
    }

    public final String getSummary() {
        String sb = this.getText();
        // Texts over 100 characters are cut to their first 99 and trimmed. A 150-character text
        // returns at most 99 characters, while one of exactly 100 is returned whole and untrimmed.
        if (sb.length() > 100) {
            return (sb.substring(0, 99)).trim();
        }
        return sb;
    }

    public final int getType() {
        return type;
    }

    public final int getView() {
        return view;
    }

    public final int getZan() {
        return zan;
    }

    public final boolean isDelete() {
        return isDelete;
    }

    public final boolean isRelated() {
        return isRelated;
    }
}
