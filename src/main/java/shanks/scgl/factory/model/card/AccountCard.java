/*
 * Read-only view of an account: login name, creation time, phone, qqId, wxId, push id, token and
 * the nested UserCard. There are no setters, so values can only be filled at field level after the
 * empty constructor.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

public class AccountCard {
    private String account;
    private Date createAt;
    private String phone;
    private String qqId;
    private String wxId;
    private String pushId;
    private String token;
    private UserCard userCard;

    public AccountCard() {
    }

    public final String getAccount() {
        return account;
    }

    public final Date getCreateAt() {
        return createAt;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getPushId() {
        return pushId;
    }

    public final String getQqId() {
        return qqId;
    }

    public final String getToken() {
        return token;
    }

    public final UserCard getUserCard() {
        return userCard;
    }

    public final String getWxId() {
        return wxId;
    }
}
