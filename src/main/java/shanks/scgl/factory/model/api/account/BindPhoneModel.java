/*
 * Pairs a phone number with a code; both are set only at construction.
 */
package shanks.scgl.factory.model.api.account;

public class BindPhoneModel {
    private String phone;
    private String code;

    public BindPhoneModel(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
