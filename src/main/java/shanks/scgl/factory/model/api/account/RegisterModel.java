/*
 * Holds one registration request for two steps: first without a verification code, then again with
 * the code the user received.
 */
package shanks.scgl.factory.model.api.account;

/**
 * Registration (POST account/verify without a code, account/register with the code received).
 */
public class RegisterModel {
    private String phone;
    private String password;
    private String name;
    private String code;
    private String pushId;

    /**
     * Delegates to the full constructor with code set to null, so the verify request carries no
     * code.
     */
    public RegisterModel(String phone, String password, String name, String pushId) {
        this(phone, password, name, null, pushId);
    }

    public RegisterModel(String phone, String password, String name, String code, String pushId) {
        this.phone = phone;
        this.password = password;
        this.name = name;
        this.code = code;
        this.pushId = pushId;
    }
}
