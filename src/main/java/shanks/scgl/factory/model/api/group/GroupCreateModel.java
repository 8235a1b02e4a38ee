/*
 * Describes a new group: name, description, picture and member user ids.
 */
package shanks.scgl.factory.model.api.group;

import java.util.Set;

public class GroupCreateModel {
    private String name;
    private String desc;
    private String picture;

    /**
     * Held as a set, so repeated user ids collapse into one.
     */
    private Set<String> users;
}
