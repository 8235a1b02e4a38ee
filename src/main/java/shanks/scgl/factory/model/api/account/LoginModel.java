/*
 * Carries a password login request with account, phone, password and the device push id.
 */
package shanks.scgl.factory.model.api.account;

public class LoginModel {
    private String account;
    private String phone;
    private String password;
    private String pushId;

    public LoginModel(String account, String phone, String password, String pushId) {
        this.account = account;
        this.phone = phone;
        this.password = password;
        this.pushId = pushId;
    }

    @Override
    public final String toString() {
        return "LoginModel{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", pushId='" + pushId + '\'' +
                '}';
    }
}
