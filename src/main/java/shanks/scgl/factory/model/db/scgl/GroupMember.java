/*
 * Records one user's membership in one group: the alias, the admin and owner flags, the
 * modification time and the Group and User objects. It is set-only, with no getters.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Date;

/**
 * A user's membership of a group.
 */
public class GroupMember {
    private String id;
    private String alias;
    /**
     * Each of these two flags is set separately; neither setter changes the other.
     */
    private boolean isAdmin;
    private boolean isOwner;
    private Date modifyAt;
    private Group group;
    private User user;

    public void setId(String id) {
        this.id = id;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
