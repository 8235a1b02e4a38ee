package shanks.scgl.factory.model.api.account;

/**
 * Login with a third-party identity (POST account/login3rd); type 0 is QQ, 1 is Sina.
 */
public class Login3rdModel {
    private String token;
    private int type;
    private String pushId;

    public Login3rdModel(String token, int type, String pushId) {
        this.token = token;
        this.type = type;
        this.pushId = pushId;
    }
}
