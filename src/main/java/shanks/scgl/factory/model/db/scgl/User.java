/*
 * Holds one user's profile as a database model with getters that reshape some stored values on the
 * way out. Identity rests on id alone in isSame and hashCode, while isUiContentSame and equals
 * compare wider field sets to tell whether two copies differ in what they show or in content.
 * Portrait and banner getters rewrite stored links into https form, and the portrait getter also
 * resolves bare file names against the server's upload folder. setName recomputes pinyin from the
 * name, so the order of setName and setPinyin calls decides which pinyin is kept.
 */
package shanks.scgl.factory.model.db.scgl;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.presenter.SortContract;

import shanks.scgl.factory.model.Author;

public class User extends BaseDbModel<User> implements Author, SortContract.Sortable {

    private int active;

    public static final String SEX_MAN = "男";

    public static final String SEX_WOMAN = "女";
    private String alias;
    private int anthCount;
    private String banner;

    private String birthday;
    private long blackId;
    private int contribute;

    private int fans;
    private long fansId;
    private int follow;
    private long followId;
    private String id;
    private String intro;
    private String location;


    private Date modifyAt;
    private String name;
    private String pinyin;
    private String portrait;

    private int point;
    private String sex;
    private int talent;

    // 用户的vip时间
    private Date vipTime;
    private int weibo;

    @Override
    public final boolean isSame(User o) {
        User user = (User) o;
        return user != null && (this == user || Objects.equals(id, user.id));
    }

    @Override
    public final boolean isUiContentSame(User comparand) {
        User user = (User) comparand;
        return user != null && (this == user || Objects.equals(name, user.name)
                && Objects.equals(getPortrait(), user.getPortrait())
                && Objects.equals(sex, user.sex) && followId == user.followId && fansId == user.fansId
                && Objects.equals(intro, user.intro));
    }
    public final int getActive() {
        return active;
    }
    public final String getAlias() {
        return alias;
    }
    public final int getAnthCount() {
        return anthCount;
    }
    public final String getBanner() {
        if (!StringUtils.isEmpty(banner)) {
            return banner.replace("http://", "https://");
        }
        return banner;
    }
    public final String getBirthday() {
        return birthday;
    }
    public final long getBlackId() {
        return blackId;
    }
    public final int getContribute() {
        return contribute;
    }
    @Override
    public final Date getDate() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        User user = (User) o;
        // Requires id equality among the other checks, which keeps equals consistent with
        // hashCode, since that hash uses id alone. Portraits are compared in their resolved form,
        // as in isUiContentSame.
        return follow == user.follow && fans == user.fans && followId == user.followId
                && Objects.equals(sex, user.sex) && Objects.equals(id, user.id)
                && Objects.equals(name, user.name) && Objects.equals(getPortrait(), user.getPortrait())
                && Objects.equals(intro, user.intro) && Objects.equals(alias, user.alias)
                && Objects.equals(modifyAt, user.modifyAt);
    }

    public final int getFans() {
        return fans;
    }
    public final long getFansId() {
        return fansId;
    }
    public final int getFollow() {
        return follow;
    }
    public final long getFollowId() {
        return followId;
    }
    @Override
    public final String getId() {
        return id;
    }


    public final String getIntro() {
        return intro;
    }

    public final String getLocation() {
        return location;
    }

    public final Date getModifyAt() {
        return modifyAt;
    }
    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getPortrait() {
        if (!StringUtils.isEmpty(portrait)) {
            // 不是http开头，拼接服务器上的头像地址
            if (!portrait.startsWith("http")) {
                return "https://www.app-host.example/Uploads/Face/" + portrait;
            } else {
                // 否则进行url替换
                return portrait.replace("http://", "https://");
            }
        }
        return "";
    }
    /**
     * The name shown for the user: the alias when one is set, else the name.
     */
    public final String getName3() {
        // An empty alias counts the same as a null one, so both fall back to name.
        return StringUtils.isEmpty(alias) ? name : alias;
    }

    public final String getUserName() {
        return name;
    }

    @Override
    public final String getPinyin() {
        return pinyin;
    }
    public final int getPoint() {
        return point;
    }

    public final String getSex() {
        return sex;
    }

    public final int getTalent() {
        return talent;
    }

    public final Date getVipTime() {
        return vipTime;
    }

    public final int getWeibo() {
        return weibo;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0; any two users that are equal share an id and so share a hash.
        return id != null ? id.hashCode() : 0;
    }

    public final boolean isMan() {
        // Yields true for every value except SEX_WOMAN, including null, empty or unknown sex
        // strings.
        return !SEX_WOMAN.equals(sex);
    }

    public final boolean isVip() {
        // Without a vipTime the user is not a VIP.
        if (vipTime == null) {
            return false;
        }
        Date nowTime = new Date();
        // The VIP period includes the vipTime instant itself; the check compares against the
        // device clock at the moment of the call.
        return !nowTime.after(vipTime);
    }
    public final void decrementPoint() {
        // Points never drop below zero: at 0 the call does nothing, and at 1 it leaves 0.
        if (point > 0) {
            point--;
        }
    }
    public final void setActive(int active) {
        this.active = active;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setAnthCount(int anthCount) {
        this.anthCount = anthCount;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }
    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setBlackId(long blackId) {
        this.blackId = blackId;
    }

    public final void setContribute(int contribute) {
        this.contribute = contribute;
    }

    public final void setFans(int fans) {
        this.fans = fans;
    }
    public final void setFansId(long fansId) {
        this.fansId = fansId;
    }

    public final void setFollow(int follow) {
        this.follow = follow;
    }

    public final void setFollowId(long followId) {
        this.followId = followId;
    }
    public final void setId(String id) {
        this.id = id;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }
    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }

    public final void setName(String name) {
        this.name = name;
        // Overwrites any pinyin set earlier, so a custom pinyin must be set through setPinyin
        // after the name to survive.
        this.pinyin = StringUtils.toPinyin(name);
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setPoint(int point) {
        this.point = point;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final void setTalent(int talent) {
        this.talent = talent;
    }
    public final void setVipTime(Date vipTime) {
        this.vipTime = vipTime;
    }

    public final void setWeibo(int weibo) {
        this.weibo = weibo;
    }
}
