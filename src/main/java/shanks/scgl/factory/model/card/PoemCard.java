/*
 * Carries a poem with its metadata and a sync action, and supports list diffing. action holds one
 * of ACTION_NONE, ACTION_UPLOAD or ACTION_DOWNLOAD, and setAction is the class's only setter.
 * isSame matches cards by id, while isUiContentSame compares titles alone.
 */
package shanks.scgl.factory.model.card;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

public class PoemCard implements DiffUiDataCallback.UiDataDiffer<PoemCard> {
    public static int ACTION_NONE = 0;
    public static int ACTION_UPLOAD = 1;
    public static int ACTION_DOWNLOAD = 2;

    private String id;
    private String title;
    private String content;
    private String author;
    private String ruleId;
    private String folder;
    private String hash;
    private String uid;
    private String period;
    private Date createAt;
    private Date updateAt;
    /**
     * Defaults to 0, which equals ACTION_NONE, until setAction is called.
     */
    private int action;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getFolder() {
        return folder;
    }

    public String getHash() {
        return hash;
    }

    public String getUid() {
        return uid;
    }

    public String getPeriod() {
        return period;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public boolean isUiContentSame(PoemCard comparand) {
        // Returns false for a null comparand. Otherwise equal titles, two null titles included,
        // mean the same content, so a changed body under the same title counts as unchanged.
        return comparand != null && Objects.equals(title, ((PoemCard) comparand).title);
    }

    @Override
    public boolean isSame(PoemCard o) {
        // Identity is by id; two cards whose ids are both null also match.
        return Objects.equals(id, ((PoemCard) o).id);
    }
}
