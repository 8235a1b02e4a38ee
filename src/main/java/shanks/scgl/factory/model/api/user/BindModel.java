/*
 * Carries a request to bind a phone or email to the user, with a code and the device push id.
 */
package shanks.scgl.factory.model.api.user;

public class BindModel {
    private String phone;
    private String email;
    private String code;
    private String pushId;

    /**
     * Stores each argument unchanged, without checking for null.
     */
    public BindModel(String phone, String email, String code, String pushId) {
        this.phone = phone;
        this.email = email;
        this.code = code;
        this.pushId = pushId;
    }
}
