/*
 * Carries a phone number and a purpose, TYPE_LOGIN (1) or TYPE_BIND (2), both fixed at
 * construction.
 */
package shanks.scgl.factory.model.api.account;

public class SendSmsModel {
    //type 1登录,2绑定
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_BIND = 2;
    private int type;
    private String phone;

    public SendSmsModel(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }
}
