/*
 * Carries a third-party registration: provider type, its open id, a name, a password and a push
 * id.
 */
package shanks.scgl.factory.model.api.account;

public class Register3rdModel {
    private String name;
    private String password;
    private String openId;
    private int type;   // 类型枚举
    private String pushId;

    public static final int TYPE_QQ = 0;
    public static final int TYPE_SINA = 1;

    /**
     * Arguments come in type, openId, password, name, pushId order; type is stored without
     * checking that it equals TYPE_QQ or TYPE_SINA.
     */
    public Register3rdModel(int type, String openId, String password, String name,
                            String pushId) {
        this.openId = openId;
        this.type = type;
        this.password = password;
        this.name = name;
        this.pushId = pushId;
    }
}
