/*
 * Holds one group member's data as ids and flags, and turns it into a GroupMember entity once the
 * caller supplies the matching Group and User objects.
 */
package shanks.scgl.factory.model.card;

import java.util.Date;

import shanks.scgl.factory.model.db.scgl.Group;
import shanks.scgl.factory.model.db.scgl.GroupMember;
import shanks.scgl.factory.model.db.scgl.User;

/**
 * 群成员的信息卡片
 */

public class GroupMemberCard {

    /**
     * The member record's own id, copied into the entity by createMember.
     */
    private String id;
    private Date modifyAt;
    // 群的ID
    private String groupId;
    private boolean isAdmin;
    private boolean isOwner;

    private String alias;

    // 成员对应的用户
    private String userId;

    /**
     * 生成对应的群成员
     * @param group 群
     * @param user 用户的实体
     * @return GroupMember
     */
    public final GroupMember createMember(Group group, User user) {
        // Copies id, alias, the admin and owner flags and the modify time from the card; groupId
        // and userId are not copied, because the group and user objects are attached instead.
        GroupMember member = new GroupMember();
        member.setId(this.id);
        member.setAlias(this.alias);
        member.setAdmin(this.isAdmin);
        member.setOwner(this.isOwner);
        member.setModifyAt(this.modifyAt);
        // The passed group and user are used as given and not compared with getGroupId or
        // getUserId, so they must be found by those ids for the member to match this card.
        member.setGroup(group);
        member.setUser(user);
        return member;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getUserId() {
        return userId;
    }
}
