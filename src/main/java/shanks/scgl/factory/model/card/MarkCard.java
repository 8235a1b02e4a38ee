/*
 * Carries a mark record with its rating, content, version, ids and time. It lets a list differ
 * compare cards: isSame and isUiContentSame both compare id alone. So two cards with the same id
 * count as the same item with the same content, even when mark or content differ.
 */
package shanks.scgl.factory.model.card;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

public class MarkCard implements DiffUiDataCallback.UiDataDiffer<MarkCard> {
    private String id;
    private String rid;
    private String content;
    private float mark;
    private String uid;
    private String version;
    private Date createAt;

    public String getRid() {
        return rid;
    }

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public float getMark() {
        return mark;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean isSame(MarkCard o) {
        return Objects.equals(id, ((MarkCard) o).id);
    }

    @Override
    public boolean isUiContentSame(MarkCard comparand) {
        // Content sameness uses id only, so a card whose mark or content changed under the same id
        // is treated as unchanged.
        return Objects.equals(id, ((MarkCard) comparand).id);
    }
}
