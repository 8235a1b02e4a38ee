/*
 * Lists the local rules of one RuleType in pinyin order, optionally narrowed to names that contain
 * a key. load queries all rules of the type. filter stores the key, empties dataList under its
 * lock and runs the query again with a LIKE on the name. isRequired and insert keep single records
 * consistent with that key and with the order.
 */
package shanks.scgl.factory.data.rule;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import shanks.scgl.core.common.RuleType;
import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.scgl.Rule_Table;
import shanks.scgl.factory.utils.PinyinComparator;

/**
 * 某一类的本地格律，按拼音排序，同名的格律相邻
 */
public class RuleRepository extends BaseDbRepository<Rule> implements RuleDataSource {
    private final RuleType type;
    /**
     * Null until filter is first called; while null, isRequired accepts every name of the type.
     */
    private String key;

    public RuleRepository(RuleType type) {
        super();
        this.type = type;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Rule>> callback) {
        super.load(callback);
        SQLite.select().from(Rule.class)
                .where(Rule_Table.type.eq(type.toString()))
                .orderBy(Rule_Table.pinyin, true)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    public void filter(String key) {
        this.key = key;
        synchronized (dataList) {
            dataList.clear();
        }
        SQLite.select().from(Rule.class)
                .where(Rule_Table.type.eq(type.toString()))
                .and(Rule_Table.name.like("%" + key + "%"))
                .orderBy(Rule_Table.pinyin, true)
                .async().queryListResultCallback(this).execute();
    }

    @Override
    protected boolean isRequired(Rule rule) {
        // Matches the filtered query's conditions: the same type, plus a name containing key once
        // a key is set.
        return type.toString().equals(rule.getType())
                && (key == null || (rule.getName() != null && rule.getName().contains(key)));
    }

    // 按拼音顺序插入
    @Override
    protected void insert(Rule rule) {
        // Inserts before the first element that doCompare ranks after the new rule. Equal pinyins
        // do not compare as less, so the new rule goes after them, and one ranked after every
        // element is appended.
        for (int i = 0, size = dataList.size(); i < size; i++) {
            if (PinyinComparator.doCompare(rule.getPinyin(), dataList.get(i).getPinyin()) < 0) {
                dataList.add(i, rule);
                return;
            }
        }
        dataList.add(rule);
    }
}
