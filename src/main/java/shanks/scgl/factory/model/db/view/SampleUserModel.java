/*
 * Plain holder of a user's id, name and portrait that satisfies Author by returning the public
 * fields unchanged, including null.
 */
package shanks.scgl.factory.model.db.view;

import shanks.scgl.factory.model.Author;

public class SampleUserModel implements Author {
    public String id;
    public String name;
    public String portrait;

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getPortrait() {
        return portrait;
    }

    @Override
    public final String getId() {
        return id;
    }
}
