/*
 * Lists the ids of users to add to a group.
 */
package shanks.scgl.factory.model.api.group;

import java.util.HashSet;
import java.util.Set;

public class GroupMemberAddModel {
    // 添加的用户，只需要Id
    private Set<String> users=new HashSet<>();

    /**
     * Replaces the default empty set with the caller's set itself, so passing null leaves users
     * null.
     */
    public GroupMemberAddModel(HashSet users) {
        this.users = users;
    }
}
