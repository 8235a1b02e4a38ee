/*
 * Records one user's visits to another: the visitor, the visited user, a visit count and the time
 * of the latest update. For list diffing, rows are matched by id and count as changed only when
 * updateAt differs.
 */
package shanks.scgl.factory.model.db.scgl;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

public class Visitor extends BaseDbModel<Visitor> {
    private String id;
    private User visitor;
    private User visited;
    private Date updateAt;
    private int times;

    @Override
    public final boolean isUiContentSame(final Visitor other) {
        Visitor a = this;
        Visitor b = (Visitor) other;
        // times is not compared, so a changed count with an unchanged updateAt leaves the row as
        // it was.
        return Objects.equals(a.updateAt, b.updateAt);
    }

    @Override
    public final boolean isSame(final Visitor other) {
        Visitor a = this;
        Visitor b = (Visitor) other;
        return Objects.equals(a.id, b.id);
    }

    public final int getTimes() {
        return times;
    }

    public final Date getUpdateAt() {
        return updateAt;
    }

    public final String getId() {
        return id;
    }

    public final User getVisited() {
        return visited;
    }

    public final User getVisitor() {
        return visitor;
    }

    /**
     * Stores the argument as id, which isSame matches rows on, whatever the parameter is called.
     */
    public final void setId(final String userId) {
        this.id = userId;
    }

    public final void setTimes(final int times) {
        this.times = times;
    }

    public final void setUpdateAt(final Date updateAt) {
        this.updateAt = updateAt;
    }

    public final void setVisited(final User visited) {
        this.visited = visited;
    }

    public final void setVisitor(final User visitor) {
        this.visitor = visitor;
    }

}
