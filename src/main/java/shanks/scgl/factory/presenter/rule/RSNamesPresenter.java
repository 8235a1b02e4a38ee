/*
 * Loads the rule names of one rule type and lays them out as a two-cell-wide grid grouped by
 * pinyin initial. The work runs on a background thread started from start(). Names are sorted by
 * pinyin, then flattened into a single string list. Each group gets a header cell ("-X-") followed
 * by a "-" cell, and a blank "" cell is inserted first when needed so the header starts on an even
 * position.
 */
package shanks.scgl.factory.presenter.rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import shanks.scgl.core.common.RuleType;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.presenter.BaseRecyclerPresenter;
import shanks.scgl.factory.utils.PinyinComparator;
import shanks.scgl.utils.ChineseUtil;

public class RSNamesPresenter extends BaseRecyclerPresenter<String, RSNamesContract.View>
        implements RSNamesContract.Presenter {
    private RuleType ruleType;

    public RSNamesPresenter(RuleType ruleType, RSNamesContract.View view) {
        super(view);
        this.ruleType = ruleType;
    }

    @Override
    public void start() {
        super.start();

        Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // Sorting compares the pinyin strings, not the raw names.
                List<String> names = RuleHelper.getNamesFromServer(ruleType);
                List<NameSorter> sorters = new ArrayList<>();
                for (String name : names) {
                    String pinyin = ChineseUtil.getPinyin(name);
                    sorters.add(new NameSorter(name, pinyin));
                }
                Collections.sort(sorters, new Comparator<NameSorter>() {
                    @Override
                    public int compare(NameSorter o1, NameSorter o2) {
                        return o1.pinyin.compareTo(o2.pinyin);
                    }
                });

                // To List<String>
                List<String> rearded = new ArrayList<>();
                // size tracks how many cells have been added, so its parity says whether the next
                // cell starts a row. For example, groups A:[a1] and B:[b1] give ["-A-", "-", "a1",
                // "", "-B-", "-", "b1"], because size is 3 before B's header.
                int size = 0;
                String indexer = "";
                for (NameSorter sorter : sorters) {
                    String idx = PinyinComparator.getIndexer(sorter.pinyin);
                    if (!idx.equals(indexer)) {
                        // 保证索引标题从偶数位置开始，占满一行
                        if (size % 2 == 1) {
                            rearded.add("");
                            size++;
                        }
                        rearded.add("-" + idx + "-");
                        rearded.add("-");
                        size += 2;
                        indexer = idx;
                    }
                    rearded.add(sorter.name);
                    size++;
                }
                // reload
                refreshData(rearded);
            }
        });
    }

    /**
     * Pairs each name with its pinyin so the pinyin is computed once per name rather than on every
     * comparison.
     */
    class NameSorter {
        String name;
        String pinyin;

        NameSorter(String n, String p) {
            name = n;
            pinyin = p;
        }
    }
}
