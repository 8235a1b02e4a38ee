package shanks.scgl.wxapi;

/**
 * A WeChat authorization that succeeded: its type (1 to 3, from the request state) and its code.
 */
public class WxAuthEvent {
    public final int type;
    public final String code;

    public WxAuthEvent(int type, String code) {
        this.type = type;
        this.code = code;
    }
}
