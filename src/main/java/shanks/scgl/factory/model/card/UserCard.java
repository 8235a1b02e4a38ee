package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.factory.model.Author;
import shanks.scgl.factory.model.db.scgl.User;

public class UserCard implements Author {
    private String id;
    private String name;
    private String intro;
    private String portrait;
    /**
     * Default used when no other value is assigned. getUser copies it unchanged.
     */
    private String sex = "\u7537";
    private String banner;
    private int active;
    private int follow;
    private int fans;
    private int weibo;
    private String location;
    private String birthday;
    private Date modifyAt;
    private int contribute;
    private int talent;
    private int point;
    private long fansId;
    private long followId;
    private long blackId;
    private int anthCount;
    private Date vipTime;

    private transient User user;

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns the display name.
     */
    @Override
    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getSex() {
        return sex;
    }

    public String getBanner() {
        return banner;
    }

    public String getLocation() {
        return location;
    }

    public String getBirthday() {
        return birthday;
    }

    public Date getModifyAt() {
        return modifyAt;
    }

    public long getFansId() {
        return fansId;
    }

    public long getFollowId() {
        return followId;
    }

    // Full portrait URL; relative names are resolved against the upload folder
    @Override
    public String getPortrait() {
        return !StringUtils.isEmpty(portrait) ?
                (portrait.startsWith("http") ? portrait : "https://www.app.example/Uploads/Face/" + portrait) :
                "";
    }

    /**
     * The User is built once and cached in the transient field. Later calls return that same
     * object, even after the card changes. The first call rewrites banner and portrait to https in
     * place before getPortrait reads portrait, so the cached portrait is already upgraded.
     */
    public User getUser() {
        if(user == null) {
            if(!StringUtils.isEmpty(banner))
                banner = banner.replace("http://", "https://");
            if(!StringUtils.isEmpty(portrait))
                portrait = portrait.replace("http://", "https://");
            User us = new User();
            us.setId(id);
            us.setName(name);
            us.setPortrait(getPortrait());
            us.setIntro(intro);
            us.setSex(sex);
            us.setFollow(follow);
            us.setFans(fans);
            us.setWeibo(weibo);
            us.setLocation(location);
            us.setBirthday(birthday);
            us.setContribute(contribute);
            us.setTalent(talent);
            us.setPoint(point);
            us.setModifyAt(modifyAt);
            us.setActive(active);
            us.setFansId(fansId);
            us.setFollowId(followId);
            us.setBlackId(blackId);
            us.setBanner(banner);
            us.setAnthCount(anthCount);
            us.setVipTime(vipTime);
            user = us;
        }
        return user;
    }
}
