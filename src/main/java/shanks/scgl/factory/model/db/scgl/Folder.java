/*
 * Describes a folder with an int id, a name, a cover, a pinyin form of the name and a sort mode.
 * setName keeps pinyin in step by recomputing it through StringUtils.toPinyin. A later setPinyin
 * call therefore overwrites that value, and an earlier one is lost. isSame compares ids, and
 * isUiContentSame compares only name and cover.
 */
package shanks.scgl.factory.model.db.scgl;

import java.util.Objects;

import shanks.scgl.factory.utils.DiffUiDataCallback;
import shanks.scgl.core.utils.StringUtils;

public class Folder extends BaseDbModel<Folder> {
    /**
     * These are static and not final, so assigning one changes it for all folders. A new folder
     * copies SORT_BY_TIME's current value, 1 unless reassigned, into sortType.
     */
    public static int SORT_BY_TIME = 1;
    public static int SORT_BY_TYPE = 0;


    private int id;
    private String name;
    private String cover;
    private String pinyin;
    private int sortType = SORT_BY_TIME;

    public Folder() {

    }


    @Override
    public final boolean isSame(Folder obj) {
        Folder f = (Folder) obj;
        return Objects.equals(id, f.id);
    }

    @Override
    public final boolean isUiContentSame(Folder i) {
        Folder w = (Folder) i;
        return Objects.equals(name, w.name) && Objects.equals(cover, w.cover);
    }

    public final String getPinyin() {
        return pinyin;
    }

    public final String getCover() {
        return cover;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getSortType() {
        return sortType;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
        pinyin = StringUtils.toPinyin(name);
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
