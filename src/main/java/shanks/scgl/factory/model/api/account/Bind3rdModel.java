/*
 * Pairs a third-party code with its provider type, TYPE_WX (0) or TYPE_QQ (1), both set only in
 * the constructor.
 */
package shanks.scgl.factory.model.api.account;

public class Bind3rdModel {
    public static final int TYPE_WX = 0;
    public static final int TYPE_QQ = 1;
    //1qq,0wx
    private int type;
    private String code;

    public Bind3rdModel(String code, int type) {
        this.code = code;
        this.type = type;
    }
}
