/*
 * Holds one member user's id, alias, name and portrait as plain public strings.
 */
package shanks.scgl.factory.model.db.view;

public class MemberUserModel {
    public String userId;

    public String alias;

    public String name;

    public String portrait;
}
