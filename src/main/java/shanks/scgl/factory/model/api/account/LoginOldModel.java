/*
 * Login data whose type, one of three TYPE constants, tells whether id is an account or a phone
 * and whether pwd holds a password or a code.
 */
package shanks.scgl.factory.model.api.account;

public class LoginOldModel {
    public static final int TYPE_ACCOUNT_PWD = 0;
    public static final int TYPE_PHONE_PWD = 1;
    public static final int TYPE_PHONE_CODE = 2;

    private int type;
    private String id;
    private String pwd;

    public LoginOldModel(int type, String id, String pwd) {
        this.type = type;
        this.id = id;
        this.pwd = pwd;
    }
}
