/*
 * Carries a code-based login request: a phone or email, a code and the device push id.
 */
package shanks.scgl.factory.model.api.account;

public class LoginIcModel {
     private String phone;
     private String email;
     private String code;
     private String pushId;

    /**
     * Stores each argument as given, with no null checks.
     */
    public LoginIcModel(String phone, String email, String code, String pushId) {
        this.phone = phone;
        this.email = email;
        this.code = code;
        this.pushId = pushId;
    }
}
