/*
 * Holds a locally saved draft as a DbFlow BaseModel row: content, a key and a type string, with
 * three predefined type values. Unlike the other models it has no equality checks, and id is a
 * public field with no accessors.
 */
package shanks.scgl.factory.model.db.scgl;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Draft extends BaseModel {
    public static final String TYPE_POEM = "POEM";
    public static final String TYPE_ESSAY = "ESSAY";
    public static final String TYPE_BLOG = "BLOG";
    public String id;
    private String content;
    private String key;
    private String type;

    public final String getContent() {
        return content;
    }

    public final String getKey() {
        return key;
    }

    public final String getType() {
        return type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
