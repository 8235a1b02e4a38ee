/*
 * Groups rules by name for a sortable, diffable list: the Rule constructor starts a group at count
 * 1 and incCount adds each further rule of that name. The name identifies an item across
 * refreshes, while pinyin and count decide whether its row must be redrawn.
 */
package shanks.scgl.factory.model.db.view;

import shanks.scgl.factory.utils.DiffUiDataCallback;

import java.util.Date;
import java.util.Objects;

import shanks.scgl.factory.presenter.SortContract;

import shanks.scgl.factory.model.db.scgl.Rule;

public class RuleWrapModel implements SortContract.Sortable, DiffUiDataCallback.UiDataDiffer<RuleWrapModel> {
    public int count;
    public String pinyin;
    public String name;

    @Override
    public final String getPinyin() {
        return pinyin;
    }

    @Override
    public final Date getDate() {
        // No date is kept, so this returns null.
        return null;
    }

    @Override
    public final boolean isUiContentSame(RuleWrapModel comparand) {
        RuleWrapModel another = (RuleWrapModel) comparand;
        // && binds tighter than ||, so this reads: same object, or equal pinyin and equal count; a
        // group going from count 1 to 2 under the same name makes isSame true but this false, so
        // the row is redrawn in place.
        return this == another || Objects.equals(pinyin, another.pinyin) && count == another.count;
    }

    @Override
    public final boolean isSame(RuleWrapModel o) {
        RuleWrapModel another = (RuleWrapModel) o;
        return Objects.equals(name, another.name);
    }

    /**
     * Leaves every field at its default for the query adapter's newInstance; loadFromCursor fills
     * them afterwards.
     */
    public RuleWrapModel() {
    }

    public final String getName() {
        return name;
    }

    /**
     * One more rule of this name.
     */
    public final void incCount() {
        count++;
    }

    public RuleWrapModel(Rule rule) {
        this.name = rule.getName();
        this.pinyin = rule.getPinyin();
        this.count = 1;
    }
}
