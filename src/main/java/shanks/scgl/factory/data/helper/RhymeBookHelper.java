/*
 * Looks up words in six rhyme tables through DBFlow queries and turns the rows into WordBean
 * lists, string lists or WordNode contents. Each public method checks its input, then picks one
 * private helper by comparing the RhymeBook argument with PSY, CLZY, ZHXY, ZYYY, JZTY and ZHTY in
 * turn. The helpers for each table share one shape and differ only in table, bean class and query
 * columns. Keyword searches go from a string to a bean for each matching row, while the WordBean
 * searches go back from a bean's tone, code, unit or rhyme to the strings of rows that share them.
 * The update helpers rebuild a WordNode's bean list in place, and getWord uses the same helpers to
 * fill a fresh node; no state is kept between calls.
 */
package shanks.scgl.factory.data.helper;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.poem.CLZYWordBean;
import shanks.scgl.core.poem.JZTYWordBean;
import shanks.scgl.core.poem.PSYWordBean;
import shanks.scgl.core.poem.WordBean;
import shanks.scgl.core.poem.WordNode;
import shanks.scgl.core.poem.ZHTYWordBean;
import shanks.scgl.core.poem.ZHXYWordBean;
import shanks.scgl.core.poem.ZYYYWordBean;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.model.db.rhyme.Clzy;
import shanks.scgl.factory.model.db.rhyme.Clzy_Table;
import shanks.scgl.factory.model.db.rhyme.Jzty;
import shanks.scgl.factory.model.db.rhyme.Jzty_Table;
import shanks.scgl.factory.model.db.rhyme.Psy;
import shanks.scgl.factory.model.db.rhyme.Psy_Table;
import shanks.scgl.factory.model.db.rhyme.Zhty;
import shanks.scgl.factory.model.db.rhyme.Zhty_Table;
import shanks.scgl.factory.model.db.rhyme.Zhxy;
import shanks.scgl.factory.model.db.rhyme.Zhxy_Table;
import shanks.scgl.factory.model.db.rhyme.Zyyy;
import shanks.scgl.factory.model.db.rhyme.Zyyy_Table;

/**
 * Holds only static methods; the public no-argument constructor makes an instance with no state,
 * so every call can go through the class name instead.
 */
public class RhymeBookHelper {

    public RhymeBookHelper() {
    }

    /**
     * Returns one bean for each distinct reading of the word in the chosen book, built by the
     * matching private searchX(Lang, String) overload. A null or empty word returns a new empty
     * list before any query runs. A rhymeBook that equals none of the six constants also yields a
     * new empty list, so callers never receive null.
     */
    public static List<WordBean> search(RhymeBook rhymeBook, Lang lang, String word) {
        if (StringUtils.isEmpty(word)) {
            return new ArrayList<>();
        }

        // The constant sits on the left of ==, so a null rhymeBook fails every test and falls
        // through to the empty result instead of throwing.
        if (RhymeBook.PSY == rhymeBook) {
            return searchPsy(lang, word);
        } else if (RhymeBook.CLZY == rhymeBook) {
            return searchClzy(lang, word);
        } else if (RhymeBook.ZHXY == rhymeBook) {
            return searchZhxy(lang, word);
        } else if (RhymeBook.ZYYY == rhymeBook) {
            return searchZyyy(lang, word);
        } else if (RhymeBook.JZTY == rhymeBook) {
            return searchJzty(lang, word);
        } else if (RhymeBook.ZHTY == rhymeBook) {
            return searchZhty(lang, word);
        }
        return new ArrayList<>();
    }

    /**
     * Reverse lookup: given a bean, returns the strings of all rows in the same book that share
     * its key columns, in the column chosen by lang. A null bean or an unmatched book gives a new
     * empty list. Unlike searchFamily, each helper here requires the tone to match exactly where
     * tone is a key.
     */
    public static List<String> search(RhymeBook rhymeBook, Lang lang, WordBean wordBean) {
        if (wordBean == null) {
            return new ArrayList<>();
        }

        if (RhymeBook.PSY == rhymeBook) {
            return searchPsy(lang, wordBean);
        } else if (RhymeBook.CLZY == rhymeBook) {
            return searchClzy(lang, wordBean);
        } else if (RhymeBook.ZHXY == rhymeBook) {
            return searchZhxy(lang, wordBean);
        } else if (RhymeBook.ZYYY == rhymeBook) {
            return searchZyyy(lang, wordBean);
        } else if (RhymeBook.JZTY == rhymeBook) {
            return searchJzty(lang, wordBean);
        } else if (RhymeBook.ZHTY == rhymeBook) {
            return searchZhty(lang, wordBean);
        }
        return new ArrayList<>();
    }

    /**
     * Matches rows whose tone and code both equal the bean's, then keeps one copy of each string.
     * The tradition column is read only when lang is Lang.T; any other value, null included, reads
     * the simple column. The contains check keeps the first occurrence, so rows yielding A, B, A
     * give [A, B]; with no orderBy, rows arrive in whatever order SQLite returns them.
     */
    private static List<String> searchPsy(Lang lang, WordBean wordBean) {
        OperatorGroup conditions = OperatorGroup.clause()
                .and(Psy_Table.tone.eq(wordBean.getTone()))
                .and(Psy_Table.code.eq(wordBean.getCode()));

        List<Psy> psyList = SQLite.select().from(Psy.class)
                .where(conditions)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Psy psy : psyList) {
            String word;
            if (lang == Lang.T) {
                word = psy.getTradition();
            } else {
                word = psy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Same pattern as the Psy version but keyed on tone and unit instead of tone and code, with no
     * ordering requested.
     */
    private static List<String> searchClzy(Lang lang, WordBean wordBean) {
        OperatorGroup conditions = OperatorGroup.clause()
                .and(Clzy_Table.tone.eq(wordBean.getTone()))
                .and(Clzy_Table.unit.eq(wordBean.getUnit()));

        List<Clzy> clzyList = SQLite.select().from(Clzy.class)
                .where(conditions)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Clzy clzy : clzyList) {
            String word;
            if (lang == Lang.T) {
                word = clzy.getTradition();
            } else {
                word = clzy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Keys on tone and unit like the Clzy version, with the same first-occurrence de-duplication.
     */
    private static List<String> searchZhxy(Lang lang, WordBean wordBean) {
        OperatorGroup conditions = OperatorGroup.clause()
                .and(Zhxy_Table.tone.eq(wordBean.getTone()))
                .and(Zhxy_Table.unit.eq(wordBean.getUnit()));

        // Sorting by id ascending fixes the order of the returned strings; because a repeated
        // string is kept only at its first appearance, its position follows its lowest-id row.
        List<Zhxy> zhxyList = SQLite.select().from(Zhxy.class)
                .where(conditions)
                .orderBy(Zhxy_Table.id, true)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Zhxy zhxy : zhxyList) {
            String word;
            if (lang == Lang.T) {
                word = zhxy.getTradition();
            } else {
                word = zhxy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Tone and unit lookup on the Zyyy table, unordered, with the same first-occurrence
     * de-duplication.
     */
    private static List<String> searchZyyy(Lang lang, WordBean wordBean) {
        OperatorGroup conditions = OperatorGroup.clause()
                .and(Zyyy_Table.tone.eq(wordBean.getTone()))
                .and(Zyyy_Table.unit.eq(wordBean.getUnit()));

        List<Zyyy> zyyyList = SQLite.select().from(Zyyy.class)
                .where(conditions)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Zyyy zyyy : zyyyList) {
            String word;
            if (lang == Lang.T) {
                word = zyyy.getTradition();
            } else {
                word = zyyy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Unlike the other five books, this one keys on rhyme and code, so the bean's tone plays no
     * part in the match.
     */
    private static List<String> searchJzty(Lang lang, WordBean wordBean) {
        OperatorGroup conditions = OperatorGroup.clause()
                .and(Jzty_Table.rhyme.eq(wordBean.getRhyme()))
                .and(Jzty_Table.code.eq(wordBean.getCode()));

        List<Jzty> jztyList = SQLite.select().from(Jzty.class)
                .where(conditions)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Jzty jzty : jztyList) {
            String word;
            if (lang == Lang.T) {
                word = jzty.getTradition();
            } else {
                word = jzty.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Tone and unit lookup ordered by ascending id, the same as the Zhxy version.
     */
    private static List<String> searchZhty(Lang lang, WordBean wordBean) {
        OperatorGroup conditions = OperatorGroup.clause()
                .and(Zhty_Table.tone.eq(wordBean.getTone()))
                .and(Zhty_Table.unit.eq(wordBean.getUnit()));

        List<Zhty> zhtyList = SQLite.select().from(Zhty.class)
                .where(conditions)
                .orderBy(Zhty_Table.id, true)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Zhty zhty : zhtyList) {
            String word;
            if (lang == Lang.T) {
                word = zhty.getTradition();
            } else {
                word = zhty.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Finds every row whose simple or tradition column equals the keyword and copies its rhyme,
     * tone, code and unit into a new PSYWordBean. The column test runs the other way from the
     * reverse searches: only Lang.S reads simple, and any other value, null included, matches
     * tradition.
     */
    private static List<WordBean> searchPsy(Lang lang, String keyword) {
        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Psy_Table.simple.eq(keyword);
        } else {
            condition = Psy_Table.tradition.eq(keyword);
        }

        List<Psy> psyList = SQLite.select().from(Psy.class)
                .where(condition)
                .queryList();

        List<WordBean> wordBeanList = new ArrayList<>();
        for (Psy psy : psyList) {
            WordBean wordBean = new PSYWordBean();
            // The rhyme and unit setters also receive lang, while tone and code are copied as they
            // are.
            wordBean.setRhyme(psy.getRhyme(), lang);
            wordBean.setTone(psy.getTone());
            wordBean.setCode(psy.getCode());
            wordBean.setUnit(psy.getUnit(), lang);
            // The bean's word is the searched keyword rather than a column read back from the row,
            // so every bean in the result carries the same word.
            wordBean.setWord(keyword);
            // contains relies on WordBean.equals, so when two rows yield equal beans only the
            // first is kept; which fields count toward equality is decided by that method, not
            // here.
            if (!wordBeanList.contains(wordBean)) {
                wordBeanList.add(wordBean);
            }
        }
        return wordBeanList;
    }

    /**
     * Same construction as the Psy keyword search, producing CLZYWordBean instances with
     * first-occurrence de-duplication.
     */
    private static List<WordBean> searchClzy(Lang lang, String keyword) {
        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Clzy_Table.simple.eq(keyword);
        } else {
            condition = Clzy_Table.tradition.eq(keyword);
        }

        List<Clzy> clzyList = SQLite.select().from(Clzy.class)
                .where(condition)
                .queryList();

        List<WordBean> wordBeanList = new ArrayList<>();
        for (Clzy clzy : clzyList) {
            WordBean wordBean = new CLZYWordBean();
            wordBean.setRhyme(clzy.getRhyme(), lang);
            wordBean.setTone(clzy.getTone());
            wordBean.setCode(clzy.getCode());
            wordBean.setUnit(clzy.getUnit(), lang);
            wordBean.setWord(keyword);
            if (!wordBeanList.contains(wordBean)) {
                wordBeanList.add(wordBean);
            }
        }
        return wordBeanList;
    }

    /**
     * Same construction, producing ZHXYWordBean instances; this query has no orderBy, unlike the
     * Zhxy reverse searches.
     */
    private static List<WordBean> searchZhxy(Lang lang, String keyword) {
        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Zhxy_Table.simple.eq(keyword);
        } else {
            condition = Zhxy_Table.tradition.eq(keyword);
        }

        List<Zhxy> zhxyList = SQLite.select().from(Zhxy.class)
                .where(condition)
                .queryList();

        List<WordBean> wordBeanList = new ArrayList<>();
        for (Zhxy zhxy : zhxyList) {
            WordBean wordBean = new ZHXYWordBean();
            wordBean.setRhyme(zhxy.getRhyme(), lang);
            wordBean.setTone(zhxy.getTone());
            wordBean.setCode(zhxy.getCode());
            wordBean.setUnit(zhxy.getUnit(), lang);
            wordBean.setWord(keyword);
            if (!wordBeanList.contains(wordBean)) {
                wordBeanList.add(wordBean);
            }
        }
        return wordBeanList;
    }

    /**
     * Same construction, producing ZYYYWordBean instances.
     */
    private static List<WordBean> searchZyyy(Lang lang, String keyword) {
        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Zyyy_Table.simple.eq(keyword);
        } else {
            condition = Zyyy_Table.tradition.eq(keyword);
        }

        List<Zyyy> zyyyList = SQLite.select().from(Zyyy.class)
                .where(condition)
                .queryList();

        List<WordBean> wordBeanList = new ArrayList<>();
        for (Zyyy zyyy : zyyyList) {
            WordBean wordBean = new ZYYYWordBean();
            wordBean.setRhyme(zyyy.getRhyme(), lang);
            wordBean.setTone(zyyy.getTone());
            wordBean.setCode(zyyy.getCode());
            wordBean.setUnit(zyyy.getUnit(), lang);
            wordBean.setWord(keyword);
            if (!wordBeanList.contains(wordBean)) {
                wordBeanList.add(wordBean);
            }
        }
        return wordBeanList;
    }

    /**
     * Builds JZTYWordBean instances the same way; all four fields are copied even though this
     * book's reverse searches read only rhyme and code.
     */
    private static List<WordBean> searchJzty(Lang lang, String keyword) {
        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Jzty_Table.simple.eq(keyword);
        } else {
            condition = Jzty_Table.tradition.eq(keyword);
        }

        List<Jzty> jztyList = SQLite.select().from(Jzty.class)
                .where(condition)
                .queryList();

        List<WordBean> wordBeanList = new ArrayList<>();
        for (Jzty jzty : jztyList) {
            WordBean wordBean = new JZTYWordBean();
            wordBean.setRhyme(jzty.getRhyme(), lang);
            wordBean.setTone(jzty.getTone());
            wordBean.setCode(jzty.getCode());
            wordBean.setUnit(jzty.getUnit(), lang);
            wordBean.setWord(keyword);
            if (!wordBeanList.contains(wordBean)) {
                wordBeanList.add(wordBean);
            }
        }
        return wordBeanList;
    }

    /**
     * Same construction, producing ZHTYWordBean instances, unordered.
     */
    private static List<WordBean> searchZhty(Lang lang, String keyword) {
        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Zhty_Table.simple.eq(keyword);
        } else {
            condition = Zhty_Table.tradition.eq(keyword);
        }

        List<Zhty> zhtyList = SQLite.select().from(Zhty.class)
                .where(condition)
                .queryList();

        List<WordBean> wordBeanList = new ArrayList<>();
        for (Zhty zhty : zhtyList) {
            WordBean wordBean = new ZHTYWordBean();
            wordBean.setRhyme(zhty.getRhyme(), lang);
            wordBean.setTone(zhty.getTone());
            wordBean.setCode(zhty.getCode());
            wordBean.setUnit(zhty.getUnit(), lang);
            wordBean.setWord(keyword);
            if (!wordBeanList.contains(wordBean)) {
                wordBeanList.add(wordBean);
            }
        }
        return wordBeanList;
    }

    /**
     * Refreshes an existing node against the chosen book by replacing its beans with fresh ones
     * for its current word, then reapplying the earlier selection. The node passed in is modified
     * and returned, not copied. A null node returns null.
     */
    public static WordNode updateWord(WordNode wordNode, RhymeBook rhymeBook, Lang lang) {
        if (wordNode == null) {
            return null;
        }

        if (RhymeBook.PSY == rhymeBook) {
            return updatePsyWord(lang, wordNode);
        } else if (RhymeBook.CLZY == rhymeBook) {
            return updateClzyWord(lang, wordNode);
        } else if (RhymeBook.ZHXY == rhymeBook) {
            return updateZhxyWord(lang, wordNode);
        } else if (RhymeBook.ZYYY == rhymeBook) {
            return updateZyyyWord(lang, wordNode);
        } else if (RhymeBook.JZTY == rhymeBook) {
            return updateJztyWord(lang, wordNode);
        } else if (RhymeBook.ZHTY == rhymeBook) {
            return updateZhtyWord(lang, wordNode);
        }
        // For a book that matches no constant, the node comes back untouched: its old beans and
        // selection stay, and autoSelect is not called.
        return wordNode;
    }

    /**
     * The steps must run in this order: read the selected bean, clear the node, add a bean for
     * each matching row, reapply the saved selection, then call autoSelect. autoSelect runs last
     * whether or not a selection was restored.
     */
    private static WordNode updatePsyWord(Lang lang, WordNode word) {
        // Captured before clearWordNodes runs, so the choice made on the old bean list is still at
        // hand once the new beans exist.
        WordBean selectedBean = word.getSelectedWordBean();
        word.clearWordNodes();

        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Psy_Table.simple.eq(word.getWord());
        } else {
            condition = Psy_Table.tradition.eq(word.getWord());
        }

        List<Psy> psyList = SQLite.select().from(Psy.class)
                .where(condition)
                .queryList();

        // No de-duplication here: every matching row adds a bean through addWordBean, unlike the
        // keyword search, which drops equal beans. If no row matches, the node holds no beans when
        // autoSelect runs.
        for (Psy psy : psyList) {
            WordBean wordBean = new PSYWordBean();
            wordBean.setRhyme(psy.getRhyme(), lang);
            wordBean.setTone(psy.getTone());
            wordBean.setCode(psy.getCode());
            wordBean.setUnit(psy.getUnit(), lang);
            wordBean.setWord(word.getWord());
            word.addWordBean(wordBean);
        }

        // A null selection skips the restore. Otherwise the saved bean goes to setSelectedByNode
        // only after all new beans are in place.
        if (selectedBean != null) {
            word.setSelectedByNode(selectedBean);
        }
        word.autoSelect();
        return word;
    }

    /**
     * Same rebuild sequence as the Psy version, reading the Clzy table and adding CLZYWordBean
     * instances.
     */
    private static WordNode updateClzyWord(Lang lang, WordNode word) {
        WordBean selectedBean = word.getSelectedWordBean();
        word.clearWordNodes();

        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Clzy_Table.simple.eq(word.getWord());
        } else {
            condition = Clzy_Table.tradition.eq(word.getWord());
        }

        List<Clzy> clzyList = SQLite.select().from(Clzy.class)
                .where(condition)
                .queryList();

        for (Clzy clzy : clzyList) {
            WordBean wordBean = new CLZYWordBean();
            wordBean.setRhyme(clzy.getRhyme(), lang);
            wordBean.setTone(clzy.getTone());
            wordBean.setCode(clzy.getCode());
            wordBean.setUnit(clzy.getUnit(), lang);
            wordBean.setWord(word.getWord());
            word.addWordBean(wordBean);
        }

        if (selectedBean != null) {
            word.setSelectedByNode(selectedBean);
        }
        word.autoSelect();
        return word;
    }

    /**
     * Same rebuild sequence against the Zhxy table; unlike the Zhxy reverse searches, this query
     * is not ordered by id.
     */
    private static WordNode updateZhxyWord(Lang lang, WordNode word) {
        WordBean selectedBean = word.getSelectedWordBean();
        word.clearWordNodes();

        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Zhxy_Table.simple.eq(word.getWord());
        } else {
            condition = Zhxy_Table.tradition.eq(word.getWord());
        }

        List<Zhxy> zhxyList = SQLite.select().from(Zhxy.class)
                .where(condition)
                .queryList();

        for (Zhxy zhxy : zhxyList) {
            WordBean wordBean = new ZHXYWordBean();
            wordBean.setRhyme(zhxy.getRhyme(), lang);
            wordBean.setTone(zhxy.getTone());
            wordBean.setCode(zhxy.getCode());
            wordBean.setUnit(zhxy.getUnit(), lang);
            wordBean.setWord(word.getWord());
            word.addWordBean(wordBean);
        }

        if (selectedBean != null) {
            word.setSelectedByNode(selectedBean);
        }
        word.autoSelect();
        return word;
    }

    /**
     * Same rebuild sequence against the Zyyy table with ZYYYWordBean instances.
     */
    private static WordNode updateZyyyWord(Lang lang, WordNode word) {
        WordBean selectedBean = word.getSelectedWordBean();
        word.clearWordNodes();

        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Zyyy_Table.simple.eq(word.getWord());
        } else {
            condition = Zyyy_Table.tradition.eq(word.getWord());
        }

        List<Zyyy> zyyyList = SQLite.select().from(Zyyy.class)
                .where(condition)
                .queryList();

        for (Zyyy zyyy : zyyyList) {
            WordBean wordBean = new ZYYYWordBean();
            wordBean.setRhyme(zyyy.getRhyme(), lang);
            wordBean.setTone(zyyy.getTone());
            wordBean.setCode(zyyy.getCode());
            wordBean.setUnit(zyyy.getUnit(), lang);
            wordBean.setWord(word.getWord());
            word.addWordBean(wordBean);
        }

        if (selectedBean != null) {
            word.setSelectedByNode(selectedBean);
        }
        word.autoSelect();
        return word;
    }

    /**
     * Same rebuild sequence against the Jzty table with JZTYWordBean instances.
     */
    private static WordNode updateJztyWord(Lang lang, WordNode word) {
        WordBean selectedBean = word.getSelectedWordBean();
        word.clearWordNodes();

        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Jzty_Table.simple.eq(word.getWord());
        } else {
            condition = Jzty_Table.tradition.eq(word.getWord());
        }

        List<Jzty> jztyList = SQLite.select().from(Jzty.class)
                .where(condition)
                .queryList();

        for (Jzty jzty : jztyList) {
            WordBean wordBean = new JZTYWordBean();
            wordBean.setRhyme(jzty.getRhyme(), lang);
            wordBean.setTone(jzty.getTone());
            wordBean.setCode(jzty.getCode());
            wordBean.setUnit(jzty.getUnit(), lang);
            wordBean.setWord(word.getWord());
            word.addWordBean(wordBean);
        }

        if (selectedBean != null) {
            word.setSelectedByNode(selectedBean);
        }
        word.autoSelect();
        return word;
    }

    /**
     * Same rebuild sequence against the Zhty table with ZHTYWordBean instances.
     */
    private static WordNode updateZhtyWord(Lang lang, WordNode word) {
        WordBean selectedBean = word.getSelectedWordBean();
        word.clearWordNodes();

        Operator<String> condition;
        if (Lang.S == lang) {
            condition = Zhty_Table.simple.eq(word.getWord());
        } else {
            condition = Zhty_Table.tradition.eq(word.getWord());
        }

        List<Zhty> zhtyList = SQLite.select().from(Zhty.class)
                .where(condition)
                .queryList();

        for (Zhty zhty : zhtyList) {
            WordBean wordBean = new ZHTYWordBean();
            wordBean.setRhyme(zhty.getRhyme(), lang);
            wordBean.setTone(zhty.getTone());
            wordBean.setCode(zhty.getCode());
            wordBean.setUnit(zhty.getUnit(), lang);
            wordBean.setWord(word.getWord());
            word.addWordBean(wordBean);
        }

        if (selectedBean != null) {
            word.setSelectedByNode(selectedBean);
        }
        word.autoSelect();
        return word;
    }

    /**
     * Builds a new WordNode for a non-empty word and fills it through the same helper that
     * updateWord uses. Because the node starts with no selected bean, the restore step is skipped
     * and only autoSelect sets its first choice. A null or empty word returns null, not an empty
     * node.
     */
    public static WordNode getWord(String word, RhymeBook rhymeBook, Lang lang) {
        if (TextUtils.isEmpty(word)) {
            return null;
        }

        WordNode wordNode = new WordNode();
        wordNode.setWord(word);
        if (RhymeBook.PSY == rhymeBook) {
            return updatePsyWord(lang, wordNode);
        } else if (RhymeBook.CLZY == rhymeBook) {
            return updateClzyWord(lang, wordNode);
        } else if (RhymeBook.ZHXY == rhymeBook) {
            return updateZhxyWord(lang, wordNode);
        } else if (RhymeBook.ZYYY == rhymeBook) {
            return updateZyyyWord(lang, wordNode);
        } else if (RhymeBook.JZTY == rhymeBook) {
            return updateJztyWord(lang, wordNode);
        } else if (RhymeBook.ZHTY == rhymeBook) {
            return updateZhtyWord(lang, wordNode);
        }
        // An unmatched book returns a node that holds its word but no beans, and autoSelect is
        // never called on it.
        return wordNode;
    }

    /**
     * Returns strings of rows that rhyme with the bean under a looser rule than the exact reverse
     * search. Four books widen the tone to its family and keep the unit, JZTY matches rhyme alone,
     * and PSY still requires tone and code to match exactly. A null bean or an unmatched book
     * gives a new empty list.
     */
    public static List<String> searchFamily(RhymeBook rhymeBook, Lang lang, WordBean wordBean) {
        if (wordBean == null) {
            return new ArrayList<>();
        }

        if (RhymeBook.PSY == rhymeBook) {
            return searchPsyFamily(lang, wordBean);
        } else if (RhymeBook.CLZY == rhymeBook) {
            return searchClzyFamily(lang, wordBean);
        } else if (RhymeBook.ZHXY == rhymeBook) {
            return searchZhxyFamily(lang, wordBean);
        } else if (RhymeBook.ZYYY == rhymeBook) {
            return searchZyyyFamily(lang, wordBean);
        } else if (RhymeBook.JZTY == rhymeBook) {
            return searchJztyFamily(lang, wordBean);
        } else if (RhymeBook.ZHTY == rhymeBook) {
            return searchZhtyFamily(lang, wordBean);
        }
        return new ArrayList<>();
    }

    /**
     * Identical to the exact Psy reverse search, with tone and code both required, so for this
     * book the family and exact results are the same.
     */
    private static List<String> searchPsyFamily(Lang lang, WordBean wordBean) {
        OperatorGroup conditions = OperatorGroup.clause()
                .and(Psy_Table.tone.eq(wordBean.getTone()))
                .and(Psy_Table.code.eq(wordBean.getCode()));

        List<Psy> psyList = SQLite.select().from(Psy.class)
                .where(conditions)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Psy psy : psyList) {
            String word;
            if (lang == Lang.T) {
                word = psy.getTradition();
            } else {
                word = psy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    private static List<String> searchClzyFamily(Lang lang, WordBean wordBean) {
        // Tones 1/2 and 3/4 form families; any other tone matches tone 5 only
        BaseOperator condition;
        // For example, a bean with tone 2 and unit u selects rows with tone 1 or 2 in unit u. A
        // bean with tone 0 or 7 selects only tone-5 rows in unit u, even though its own tone is
        // not 5.
        if (wordBean.getTone() == 1 || wordBean.getTone() == 2) {
            condition = OperatorGroup.clause()
                    .or(Clzy_Table.tone.eq(1))
                    .or(Clzy_Table.tone.eq(2));
        } else if (wordBean.getTone() == 3 || wordBean.getTone() == 4) {
            condition = OperatorGroup.clause()
                    .or(Clzy_Table.tone.eq(3))
                    .or(Clzy_Table.tone.eq(4));
        } else {
            condition = Clzy_Table.tone.eq(5);
        }

        // The tone choices form a single OperatorGroup, so the unit test added with and applies to
        // the group as a whole rather than to its last tone alone.
        List<Clzy> clzyList = SQLite.select().from(Clzy.class)
                .where(condition)
                .and(Clzy_Table.unit.eq(wordBean.getUnit()))
                .queryList();

        List<String> words = new ArrayList<>();
        for (Clzy clzy : clzyList) {
            String word;
            if (lang == Lang.T) {
                word = clzy.getTradition();
            } else {
                word = clzy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Same tone families as the Clzy version, applied to the Zhxy table together with the bean's
     * unit.
     */
    private static List<String> searchZhxyFamily(Lang lang, WordBean wordBean) {
        // Tones 1/2 and 3/4 form families; any other tone matches tone 5 only
        BaseOperator condition;
        if (wordBean.getTone() == 1 || wordBean.getTone() == 2) {
            condition = OperatorGroup.clause()
                    .or(Zhxy_Table.tone.eq(1))
                    .or(Zhxy_Table.tone.eq(2));
        } else if (wordBean.getTone() == 3 || wordBean.getTone() == 4) {
            condition = OperatorGroup.clause()
                    .or(Zhxy_Table.tone.eq(3))
                    .or(Zhxy_Table.tone.eq(4));
        } else {
            condition = Zhxy_Table.tone.eq(5);
        }

        // Ordering by ascending id fixes where each string first appears after de-duplication, the
        // same as the exact Zhxy search.
        List<Zhxy> zhxyList = SQLite.select().from(Zhxy.class)
                .where(condition)
                .and(Zhxy_Table.unit.eq(wordBean.getUnit()))
                .orderBy(Zhxy_Table.id, true)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Zhxy zhxy : zhxyList) {
            String word;
            if (lang == Lang.T) {
                word = zhxy.getTradition();
            } else {
                word = zhxy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Same tone families and unit filter on the Zyyy table; there is no orderBy, so the string
     * order follows the rows as SQLite returns them.
     */
    private static List<String> searchZyyyFamily(Lang lang, WordBean wordBean) {
        // Tones 1/2 and 3/4 form families; any other tone matches tone 5 only
        BaseOperator condition;
        if (wordBean.getTone() == 1 || wordBean.getTone() == 2) {
            condition = OperatorGroup.clause()
                    .or(Zyyy_Table.tone.eq(1))
                    .or(Zyyy_Table.tone.eq(2));
        } else if (wordBean.getTone() == 3 || wordBean.getTone() == 4) {
            condition = OperatorGroup.clause()
                    .or(Zyyy_Table.tone.eq(3))
                    .or(Zyyy_Table.tone.eq(4));
        } else {
            condition = Zyyy_Table.tone.eq(5);
        }

        List<Zyyy> zyyyList = SQLite.select().from(Zyyy.class)
                .where(condition)
                .and(Zyyy_Table.unit.eq(wordBean.getUnit()))
                .queryList();

        List<String> words = new ArrayList<>();
        for (Zyyy zyyy : zyyyList) {
            String word;
            if (lang == Lang.T) {
                word = zyyy.getTradition();
            } else {
                word = zyyy.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Drops the code condition used by the exact JZTY search, so every row that shares the bean's
     * rhyme is returned, whatever its code or tone.
     */
    private static List<String> searchJztyFamily(Lang lang, WordBean wordBean) {
        OperatorGroup condition = OperatorGroup.clause()
                .and(Jzty_Table.rhyme.eq(wordBean.getRhyme()));

        List<Jzty> jztyList = SQLite.select().from(Jzty.class)
                .where(condition)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Jzty jzty : jztyList) {
            String word;
            if (lang == Lang.T) {
                word = jzty.getTradition();
            } else {
                word = jzty.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Same tone families and unit filter on the Zhty table.
     */
    private static List<String> searchZhtyFamily(Lang lang, WordBean wordBean) {
        // Tones 1/2 and 3/4 form families; any other tone matches tone 5 only
        BaseOperator condition;
        if (wordBean.getTone() == 1 || wordBean.getTone() == 2) {
            condition = OperatorGroup.clause()
                    .or(Zhty_Table.tone.eq(1))
                    .or(Zhty_Table.tone.eq(2));
        } else if (wordBean.getTone() == 3 || wordBean.getTone() == 4) {
            condition = OperatorGroup.clause()
                    .or(Zhty_Table.tone.eq(3))
                    .or(Zhty_Table.tone.eq(4));
        } else {
            condition = Zhty_Table.tone.eq(5);
        }

        // Ascending id order gives a stable result order, the same as the exact Zhty search.
        List<Zhty> zhtyList = SQLite.select().from(Zhty.class)
                .where(condition)
                .and(Zhty_Table.unit.eq(wordBean.getUnit()))
                .orderBy(Zhty_Table.id, true)
                .queryList();

        List<String> words = new ArrayList<>();
        for (Zhty zhty : zhtyList) {
            String word;
            if (lang == Lang.T) {
                word = zhty.getTradition();
            } else {
                word = zhty.getSimple();
            }
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

}
