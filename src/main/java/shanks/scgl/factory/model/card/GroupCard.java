/*
 * Exposes a group's fields through getters only, each returning its private field unchanged; the
 * class defines no setters and no constructor.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

/**
 * A chat group as the server sends it.
 */
public class GroupCard {
    private String id;
    private String name;
    private String desc;
    private String picture;
    private String ownerId;
    /**
     * The getters hand out these Date objects themselves, so changing one changes the card.
     */
    private Date joinAt;
    private Date modifyAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicture() {
        return picture;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public Date getJoinAt() {
        return joinAt;
    }

    public Date getModifyAt() {
        return modifyAt;
    }
}
