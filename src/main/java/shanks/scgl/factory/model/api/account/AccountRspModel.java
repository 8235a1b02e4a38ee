/*
 * Holds the account data returned after register or login: the user entity, account name, token,
 * device bind state, email, phone, third-party ids and creation time, each read through a final
 * getter.
 */
package shanks.scgl.factory.model.api.account;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.User;

/**
 * 注册成功 返回RspModel
 */

public class AccountRspModel {
    // 登录成功后就应当返回User的信息
    private User user;
    private String account;
    private String token;

    // 当前设备token是否已经绑定
    private boolean isBind;
    private String email;
    private String phone;


    // 第三方登录是否有绑定
    private String qqId;
    private String sinaId;

    // 创建时间
    private Date createAt;

    /**
     * There is no constructor or setter, so these fields can only be filled by reflection, such as
     * a JSON parser; otherwise each getter returns null or false.
     */
    public final String getAccount() {
        return account;
    }

    public final Date getCreateAt() {
        return createAt;
    }

    public final String getEmail() {
        return email;
    }

    /**
     * Named isBind rather than getBind, matching the boolean field.
     */
    public final boolean isBind() {
        return isBind;
    }


    public final String getPhone() {
        return phone;
    }

    public final String getQqId() {
        return qqId;
    }

    public final String getSinaId() {
        return sinaId;
    }

    public final String getToken() {
        return token;
    }

    public final User getUser() {
        return user;
    }
}
