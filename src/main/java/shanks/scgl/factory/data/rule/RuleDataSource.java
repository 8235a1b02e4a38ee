package shanks.scgl.factory.data.rule;

import shanks.scgl.factory.data.DbDataSource;
import shanks.scgl.factory.model.db.scgl.Rule;

/**
 * 格律的本地数据源
 */
public interface RuleDataSource extends DbDataSource<Rule> {
    /**
     * Reloads only rules whose name contains key.
     */
    void filter(String key);
}
