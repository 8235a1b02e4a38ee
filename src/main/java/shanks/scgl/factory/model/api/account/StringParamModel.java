/*
 * Wraps a single string value as a request parameter.
 */
package shanks.scgl.factory.model.api.account;

public class StringParamModel {
    private String param;

    /**
     * Although the argument is named email, it is stored as param.
     */
    public StringParamModel(String email) {
        this.param = email;
    }
}
