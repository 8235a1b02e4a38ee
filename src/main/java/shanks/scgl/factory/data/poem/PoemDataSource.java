/*
 * Extends the poem data source with a reload from the database and a keyword filter.
 */
package shanks.scgl.factory.data.poem;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Poem;

/**
 * 诗歌的内容调度中心
 */
public interface PoemDataSource extends DbDataSource<Poem> {

    void loadFromDb();

    void filter(String keyword);

}
