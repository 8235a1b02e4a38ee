/*
 * Stores a group's id, name, description and picture, and defines how two instances compare: by id
 * for identity, and by the shown fields for display.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Objects;

/**
 * A chat group, as group messages and group members name it.
 */
public class Group extends BaseDbModel<Group> {
    private String id;
    private String name;
    private String desc;
    private String picture;

    // 预留字段，用于界面绑定
    public transient Object holder;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public boolean isSame(Group old) {
        // Compares ids only, so two groups that both have a null id count as the same.
        return old != null && Objects.equals(id, old.id);
    }

    @Override
    public boolean isUiContentSame(Group old) {
        // Because && binds tighter than ||, this is true when old is this object, or when old is
        // non-null with equal name, desc and picture. The id is not compared.
        return old == this || old != null && Objects.equals(name, old.name)
                && Objects.equals(desc, old.desc) && Objects.equals(picture, old.picture);
    }
}
