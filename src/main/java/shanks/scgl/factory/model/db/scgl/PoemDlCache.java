/*
 * Holds one PoemDlCache row: a text key (the table's primary key in PoemDlCache_Table) plus stored
 * content and a reason string, each exposed through a plain getter and setter.
 */
package shanks.scgl.factory.model.db.scgl;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PoemDlCache extends BaseModel {

    private String key;

    private String content;
    private String reason;

    public final String getContent() {
        return content;
    }

    public final String getKey() {
        return key;
    }

    public final String getReason() {
        return reason;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }
}
