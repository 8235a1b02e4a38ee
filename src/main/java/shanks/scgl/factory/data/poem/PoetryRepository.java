/*
 * Holds up to 1000 poems in one of three scopes chosen by the constructor: all poems, one folder,
 * or one rule type. load and loadFromDb clear the list and start an asynchronous query whose rows
 * return through this repository as the query callback. filter runs the same scoped query,
 * restricted to poems whose title or content contains the keyword. Poems saved elsewhere arrive
 * through onDataSave; isRequired decides whether they fit the scope, and insert places them in the
 * list's sort order before listeners are notified.
 */
package shanks.scgl.factory.data.poem;

import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

import shanks.scgl.core.common.RuleType;
import shanks.scgl.factory.data.BaseDbRepository;
import shanks.scgl.factory.data.DataSource;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.model.db.scgl.Poem;
import shanks.scgl.factory.model.db.scgl.Poem_Table;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.model.db.scgl.Rule_Table;
import shanks.scgl.factory.utils.PinyinComparator;

/**
 * 仓库层实现
 */
public class PoetryRepository extends BaseDbRepository<Poem>
        implements PoemDataSource {

    /**
     * Caps each query only; poems added later through onDataSave are not limited by it.
     */
    private static final int MAX_SIZE = 1000;
    private static final int REPO_ALL = 0;
    private static final int REPO_FOLDER = 1;
    private static final int REPO_TYPE = 2;

    /**
     * Set once by the constructor. folder is only set for REPO_FOLDER and ruleType only for
     * REPO_TYPE, and each query branch reads just its own field.
     */
    private int repoType;
    private Folder folder;
    private RuleType ruleType;

    public PoetryRepository() {
        this.repoType = REPO_ALL;
    }

    public PoetryRepository(Folder folder) {
        this.repoType = REPO_FOLDER;
        this.folder = folder;
    }

    public PoetryRepository(RuleType ruleType) {
        this.repoType = REPO_TYPE;
        this.ruleType = ruleType;
    }

    @Override
    public void load(DataSource.SucceedCallback<List<Poem>> callback) {
        super.load(callback);
        loadFromDb();
    }

    @Override
    public void loadFromDb() {
        // Clearing first drops rows from the previous query before the new asynchronous results
        // arrive.
        dataList.clear();
        if (repoType == REPO_FOLDER) {
            // A folder sorted by type orders by pinyin ascending; otherwise the ascending flag is
            // false, so poems come newest first by creation time.
            SQLite.select()
                    .from(Poem.class)
                    .where(Poem_Table.folder_id.eq(folder.getId()))
                    .orderBy(folder.getSortType() == Folder.SORT_BY_TYPE ? Poem_Table.pinyin : Poem_Table.createAt,
                            folder.getSortType() == Folder.SORT_BY_TYPE)
                    .limit(MAX_SIZE)
                    .async()
                    .queryListResultCallback(this)
                    .execute();
        } else if (repoType == REPO_TYPE) {
            // Each column is qualified with the poem table name, so the join with the rule table
            // selects poem columns without ambiguity.
            IProperty[] properties = Poem_Table.ALL_COLUMN_PROPERTIES;
            for (int i = 0; i < properties.length; i++) {
                properties[i] = properties[i].withTable();
            }
            // The inner join drops poems without a matching rule, and the rule's type column is
            // compared with ruleType's string form.
            SQLite.select(properties)
                    .from(Poem.class)
                    .join(Rule.class, Join.JoinType.INNER)
                    .on(
                            Poem_Table.rule_id.withTable().eq(Rule_Table.id.withTable())
                    )
                    .where(Rule_Table.type.withTable().eq(ruleType.toString()))
                    .orderBy(Poem_Table.createAt, false)
                    .limit(MAX_SIZE)
                    .async()
                    .queryListResultCallback(this)
                    .execute();
        } else {
            // With no scope, all poems are listed newest first.
            SQLite.select()
                    .from(Poem.class)
                    .orderBy(Poem_Table.createAt, false)
                    .limit(MAX_SIZE)
                    .async()
                    .queryListResultCallback(this)
                    .execute();
        }
    }

    @Override
    public void filter(String keyword) {
        // The keyword is wrapped in % on both sides, so it matches anywhere in title or content;
        // an empty keyword matches every non-null title or content.
        dataList.clear();
        if (repoType == REPO_FOLDER) {
            SQLite.select()
                    .from(Poem.class)
                    .where(Poem_Table.folder_id.eq(folder.getId()))
                    .and(
                            OperatorGroup.clause()
                                    .or(Poem_Table.title.like("%" + keyword + "%"))
                                    .or(Poem_Table.content.like("%" + keyword + "%"))
                    )
                    .orderBy(folder.getSortType() == Folder.SORT_BY_TYPE ? Poem_Table.pinyin : Poem_Table.createAt,
                            folder.getSortType() == Folder.SORT_BY_TYPE)
                    .limit(MAX_SIZE)
                    .async()
                    .queryListResultCallback(this)
                    .execute();
        } else if (repoType == REPO_TYPE) {
            // Columns are qualified with the table again, as in loadFromDb, because of the join.
            IProperty[] properties = Poem_Table.ALL_COLUMN_PROPERTIES;
            for (int i = 0; i < properties.length; i++) {
                properties[i] = properties[i].withTable();
            }
            SQLite.select(properties)
                    .from(Poem.class)
                    .join(Rule.class, Join.JoinType.INNER)
                    .on(
                            Poem_Table.rule_id.withTable().eq(Rule_Table.id.withTable())
                    )
                    .where(Rule_Table.type.withTable().eq(ruleType.toString()))
                    .and(
                            OperatorGroup.clause()
                                    .or(Poem_Table.title.like("%" + keyword + "%"))
                                    .or(Poem_Table.content.like("%" + keyword + "%"))
                    )
                    .orderBy(Poem_Table.createAt, false)
                    .limit(MAX_SIZE)
                    .async()
                    .queryListResultCallback(this)
                    .execute();
        } else {
            // Without a scope, only the keyword condition applies.
            SQLite.select()
                    .from(Poem.class)
                    .where(
                            OperatorGroup.clause()
                                    .or(Poem_Table.title.like("%" + keyword + "%"))
                                    .or(Poem_Table.content.like("%" + keyword + "%"))
                    )
                    .orderBy(Poem_Table.createAt, false)
                    .limit(MAX_SIZE)
                    .async()
                    .queryListResultCallback(this)
                    .execute();
        }
    }

    @Override
    protected boolean isRequired(Poem poem) {
        if (repoType == REPO_FOLDER) {
            // For a folder scope, only a poem whose folder id equals this repository's folder id
            // belongs.
            if (poem.getFolder() != null && folder.getId() == poem.getFolder().getId()) {
                return true;
            }
        } else if (repoType != REPO_TYPE) {
            // The all-poems scope accepts a poem only if its folder exists and the folder name
            // does not start with '#'.
            Folder folder = poem.getFolder();
            if (folder == null) {
                return false;
            }
            folder.load();
            return !folder.getName().startsWith("#");
        } else {
            // The rule-type scope applies the same folder check, then requires a rule whose loaded
            // type string equals ruleType's.
            Folder folder = poem.getFolder();
            if (folder == null) {
                return false;
            }
            folder.load();
            if (folder.getName().startsWith("#")) {
                return false;
            }
            Rule rule = poem.getRule();
            if (rule == null) {
                return false;
            }
            rule.load();
            return ruleType.toString().equals(rule.getType());
        }
        // Reached only for a folder scope when the poem has no folder or belongs to another one.
        return false;
    }

    @Override
    public void onDataSave(Poem... list) {
        // Each accepted poem is inserted or updated, then listeners are notified once for the
        // whole batch, even if none was accepted.
        for (Poem poem : list) {
            if (isRequired(poem)) {
                insertOrUpdate(poem);
            }
        }
        notifyDataChange();
    }

    @Override
    protected void insert(Poem poem) {
        // 顺序插入
        int size = dataList.size();
        // Only a folder scope sorted by type uses pinyin order; the all and rule-type scopes have
        // no folder and fall through to creation time.
        if (folder != null && folder.getSortType() == Folder.SORT_BY_TYPE) {
            for (int i = 0; i < size; i++) {
                Poem poem1 = dataList.get(i);
                // The poem goes before the first entry with a greater pinyin, so equal keys land
                // after existing ones.
                if (PinyinComparator.doCompare(poem.getPinyin(), poem1.getPinyin()) < 0) {
                    dataList.add(i, poem);
                    return;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                Poem poem1 = dataList.get(i);
                // Newest first: the poem goes before the first entry it was created after.
                // Example: times 5, 3, 1 and a new poem at 4 put it at index 1. Equal times go
                // after existing ones, and an oldest poem or an empty list appends at the end.
                if (poem.getCreateAt().compareTo(poem1.getCreateAt()) > 0) {
                    dataList.add(i, poem);
                    return;
                }
            }
        }
        dataList.add(poem);
    }
}
