/*
 * Holds a security token, an access key pair and an expiration as public strings.
 */
package shanks.scgl.factory.model.card;

public class OSSTCard {
    public String securityToken;
    public String accessKeyId;
    public String accessKeySecret;
    public String expiration;
}
