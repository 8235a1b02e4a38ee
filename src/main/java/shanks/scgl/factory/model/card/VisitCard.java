/*
 * Carries a visit record and builds a Visitor entity from it. toVisitor copies id, visit count and
 * update time and links the two given users. uid and vid are only readable through getters.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.User;
import shanks.scgl.factory.model.db.scgl.Visitor;

public class VisitCard {
    private String id;
    private String uid;
    private String vid;
    private int times;
    private Date updateAt;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    /**
     * Order matters: the first user is set as visited and the second as visitor.
     */
    public Visitor toVisitor(User visited, User visitor) {
        Visitor v = new Visitor();
        v.setId(id);
        v.setTimes(times);
        v.setUpdateAt(updateAt);
        v.setVisited(visited);
        v.setVisitor(visitor);
        return v;
    }
}
