package shanks.scgl.factory.model.api.account;

/**
 * Sent when the app starts (PUT account/launch): the device and the account's token.
 */
public class LaunchModel {
    private String imei;
    private String os;
    private String version;
    private String udid;
    private String token;

    public LaunchModel(String imei, String os, String version, String udid, String token) {
        this.imei = imei;
        this.os = os;
        this.version = version;
        this.udid = udid;
        this.token = token;
    }
}
