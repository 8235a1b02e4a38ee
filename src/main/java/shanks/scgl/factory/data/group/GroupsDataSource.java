/*
 * Data source of Group rows that adds nothing to DbDataSource's contract.
 */
package shanks.scgl.factory.data.group;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Group;

public interface GroupsDataSource extends DbDataSource<Group> {}
