/*
 * Carries profile changes for the user: name, portrait link, intro, sex, birthday and location,
 * all kept as strings.
 */
package shanks.scgl.factory.model.api.user;

/**
 *
 * 修改用户信息的Model
 */
public class UserUpdateModel {
    // 姓名
    private String name;

    // 头像的连接
    private String portrait;

    private String intro;
    private String sex;
    private String birthday;
    private String location;


    /**
     * Nothing is parsed or checked here, so birthday and sex keep whatever text the caller passes,
     * and null values stay null.
     */
    public UserUpdateModel(String name, String portrait, String intro, String sex, String birthday, String location) {
        this.name =name;
        this.portrait = portrait;
        this.intro = intro;
        this.sex = sex;
        this.birthday = birthday;
        this.location = location;
    }
}
