/*
 * Holds one rule as stored locally, built from a server RuleBean. Construction and update derive
 * the stored fields: type and recommend become text, pinyin is computed from the name, and the
 * help text is saved as a JSON list holding one RichItem. isSame and isUiContentSame let list
 * diffing tell an identical rule from a changed one.
 */
package shanks.scgl.factory.model.db.scgl;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.ArrayList;
import java.util.Objects;

import shanks.scgl.common.widget.richtext.RichItem;
import shanks.scgl.core.rule.RuleBean;
import shanks.scgl.core.utils.StringUtils;
import shanks.scgl.factory.Factory;

public class Rule extends BaseDbModel<Rule> {

    private String id;

    private String name;

    private String category;

    private String type;

    private String alias;

    private String recommend;

    private String help;

    /**
     * Zero after the no-arg constructor. The RuleBean constructor sets 3.0, and update leaves it
     * alone.
     */
    private float mark;

    private String localHash;

    /**
     * Derived from name by the RuleBean constructor, update and setName; setPinyin can overwrite
     * it.
     */
    private String pinyin;

    public Rule() {
    }

    /**
     * localHash is not set here and stays null.
     */
    public Rule(RuleBean ruleInfo) {
        this.id = ruleInfo.getRuleID();
        this.name = ruleInfo.getName();
        this.category = ruleInfo.getCategory();
        this.type = String.valueOf(ruleInfo.getRuleType());
        this.alias = ruleInfo.getAlias();
        this.recommend = String.valueOf(ruleInfo.getRecommend());
        this.pinyin = StringUtils.toPinyin(this.name);
        this.mark = 3.0f;

        // The help is wrapped in a one-element list before Gson serializes it, so the stored text
        // is a JSON array, not the plain help string.
        RichItem richHelp = new RichItem(ruleInfo.getHelp());
        ArrayList<RichItem> helpList = new ArrayList<>();
        helpList.add(richHelp);
        this.help = Factory.getGson().toJson(helpList);
    }

    /**
     * Only name and category are compared, so differences in other fields do not count as a
     * visible change. A null argument returns false.
     */
    @Override
    public final boolean isUiContentSame(Rule obj) {
        if (obj == null) return false;
        Rule rule = (Rule) obj;
        return (Objects.equals(this.name, rule.name) && Objects.equals(this.category, rule.category));
    }

    /**
     * Identity is the id alone, and Objects.equals makes two null ids match.
     */
    @Override
    public final boolean isSame(Rule obj) {
        Rule rule = (Rule) obj;
        return Objects.equals(this.id, rule.id);
    }

    /**
     * Refreshes server fields but leaves id, mark and localHash unchanged. A null type becomes the
     * text "null", as in the constructor.
     */
    public final void update(RuleBean ruleInfo) {
        this.name = ruleInfo.getName();
        this.category = ruleInfo.getCategory();
        this.type = String.valueOf(ruleInfo.getRuleType());
        this.alias = ruleInfo.getAlias();
        this.recommend = String.valueOf(ruleInfo.getRecommend());
        this.pinyin = StringUtils.toPinyin(this.name);

        RichItem richHelp = new RichItem(ruleInfo.getHelp());
        ArrayList<RichItem> helpList = new ArrayList<>();
        helpList.add(richHelp);
        this.help = Factory.getGson().toJson(helpList);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
        // keep pinyin in sync with the name
        this.pinyin = StringUtils.toPinyin(this.name);
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getAlias() {
        return alias;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final String getRecommend() {
        return recommend;
    }

    public final void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public final String getHelp() {
        return help;
    }

    public final void setHelp(String help) {
        this.help = help;
    }

    public final float getMark() {
        return mark;
    }

    public final void setMark(float mark) {
        this.mark = mark;
    }

    public final String getLocalHash() {
        return localHash;
    }

    public final void setLocalHash(String localHash) {
        this.localHash = localHash;
    }

    public final String getPinyin() {
        return pinyin;
    }

    /**
     * Rule_Table.loadFromCursor calls setName, which recomputes pinyin, and then this setter, so
     * the loaded model keeps the stored pinyin.
     */
    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Equality uses only id, name and category, the same fields hashCode combines, so equal rules
     * hash alike.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Rule rule = (Rule) o;
        return id.equals(rule.id) && name.equals(rule.name) && category.equals(rule.category);
    }

    @Override
    public final int hashCode() {
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + category.hashCode();
        return result;
    }
}
