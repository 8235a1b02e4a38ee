/*
 * Links a user to an anthology and a Weibo under its own id, with an update time. Identity rests
 * on id throughout: isSame, equals and hashCode all use it, so a Keep in a hash-based collection
 * is found by id whatever its other fields hold. isUiContentSame instead looks only at the
 * anthology's id.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.factory.utils.DiffUiDataCallback;

public class Keep extends BaseDbModel<Keep> {

    private String id;
    private Date updateAt;

    private Anthology anthology;

    private Weibo weibo;

    private User user;

    @Override
    public final boolean isSame(Keep obj) {
        Keep k = (Keep) obj;
        return Objects.equals(id, k.id);
    }

    /**
     * Compares anthology ids only. A null anthology counts as a null id.
     */
    @Override
    public final boolean isUiContentSame(Keep i) {
        Keep f = (Keep) i;
        return Objects.equals(f.anthology == null ? null : f.anthology.getId(),
                anthology == null ? null : anthology.getId());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain Keep.
        if (o == null || getClass() != o.getClass()) return false;
        Keep keep = (Keep) o;
        return Objects.equals(id, keep.id);
    }

    public final Anthology getAnthology() {
        return anthology;
    }

    public final Date getUpdateAt() {
        return updateAt;
    }

    public final String getId() {
        return id;
    }

    public final User getUser() {
        return user;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: a null id hashes to 0, and two Keeps with null ids are equal.
        return id != null ? id.hashCode() : 0;
    }
    public final Weibo getWeibo() {
        return weibo;
    }

    public final void setAnthology(Anthology anthology) {
        this.anthology = anthology;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setWeibo(Weibo weibo) {
        this.weibo = weibo;
    }
}
