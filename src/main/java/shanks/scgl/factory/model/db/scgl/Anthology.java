/*
 * Represents an anthology with name, intro, cover, type, counts and an owning User, and implements
 * the identity and content checks that BaseDbModel declares. isSame matches by id alone, while
 * isUiContentSame defers to isContentEqual, which compares only name, intro, size, reco and cover.
 * A change to popular, type, owner, createAt or the delete flag therefore does not count as
 * changed content. getCover rewrites the URL scheme on read and leaves the stored field untouched.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.factory.utils.DiffUiDataCallback;
import shanks.scgl.core.utils.StringUtils;

public class Anthology extends BaseDbModel<Anthology> {
    /**
     * Values for the type field. setType stores any int without checking it against these two.
     */
    public static final int TYPE_KEEP = 1;
    public static final int TYPE_SELF = 0;

    private String id;
    private Date createAt;
    private boolean isDelete;

    private String name;
    private String intro;
    private String cover;
    private int type;
    private int size;
    private int reco;
    private int popular;

    private User owner;

    @Override
    public final boolean isSame(Anthology obj) {
        // Equal ids, including both null, make two anthologies the same item. A null argument
        // throws when its id is read.
        Anthology weibo = (Anthology) obj;
        return Objects.equals(id, weibo.id);
    }

    @Override
    public final boolean isUiContentSame(Anthology i) {
        return isContentEqual((Anthology) i);
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getCover() {
        if (!StringUtils.isEmpty(cover))
            return cover.replace("http://", "https://");
        return cover;
    }

    public final Date getCreateAt() {
        return createAt;
    }

    public final String getId() {
        return id;
    }

    public final String getIntro() {
        return intro;
    }

    public final String getName() {
        return name;
    }

    public final User getOwner() {
        return owner;
    }

    public final int getPopular() {
        return popular;
    }

    public final int getReco() {
        return reco;
    }

    public final int getSize() {
        return size;
    }


    public final int getType() {
        return type;
    }

    public final boolean isContentEqual(Anthology i2) {
        if (i2 == null)
            return false;

        // Compares the raw cover field, not getCover's rewritten form. Objects.equals boxes the
        // int fields before comparing them.
        return Objects.equals(name, i2.name) &&
                Objects.equals(intro, i2.intro) &&
                Objects.equals(size, i2.size) &&
                Objects.equals(reco, i2.reco) &&
                Objects.equals(cover, i2.cover);

    }

    public final boolean isDelete() {
        return isDelete;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public final void setDelete(boolean delete) {
        isDelete = delete;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOwner(User owner) {
        this.owner = owner;
    }

    public final void setPopular(int popular) {
        this.popular = popular;
    }

    public final void setReco(int reco) {
        this.reco = reco;
    }

    public final void setSize(int size) {
        this.size = size;
    }
}
