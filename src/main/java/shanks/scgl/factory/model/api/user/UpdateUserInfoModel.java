/*
 * Names one profile field by type (0 to 5: portrait, name, sex, location, birth, intro) and
 * carries its new value, which is always a String, so a date or number must be turned into text
 * first.
 */
package shanks.scgl.factory.model.api.user;

public class UpdateUserInfoModel {
    public static final int TYPE_PORTRAIT = 0;
    public static final int TYPE_NAME = 1;
    public static final int TYPE_SEX = 2;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_BIRTH = 4;
    public static final int TYPE_INTRO = 5;
    private int type;
    private String value;

    public UpdateUserInfoModel(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
