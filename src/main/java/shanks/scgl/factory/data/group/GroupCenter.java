/*
 * Declares two dispatch overloads, one taking any number of group cards and one taking any number
 * of group member cards.
 */
package shanks.scgl.factory.data.group;

import shanks.scgl.factory.model.card.GroupCard;
import shanks.scgl.factory.model.card.GroupMemberCard;

public interface GroupCenter {

    void dispatch(GroupCard... cards);

    void dispatch(GroupMemberCard... cards);

}
