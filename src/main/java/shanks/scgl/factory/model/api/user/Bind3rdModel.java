/*
 * Carries a request to bind a third-party account by its open id.
 */
package shanks.scgl.factory.model.api.user;

public class Bind3rdModel {
    private int type;   // 类型枚举
    private String openId;

    public static final int TYPE_QQ = 0;
    public static final int TYPE_SINA = 1;

    /**
     * Always sets type to TYPE_QQ, since this constructor takes no type.
     */
    public Bind3rdModel(String openId) {
        this.openId = openId;
        this.type = TYPE_QQ;
    }
}
