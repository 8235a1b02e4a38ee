package shanks.scgl.common.widget.sort;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

import shanks.scgl.factory.presenter.SortContract;
import shanks.scgl.factory.utils.PinyinComparator;

/**
 * The side bar of the lists sorted by pinyin: "@", A to Z and "#" (28 indicators).
 */
public class AlphaSortView extends SideBarView {

    public AlphaSortView(Context context) {
        super(context);
    }

    public AlphaSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String getIndicatorTxt(int index) {
        if (index == 0) return "@";
        if (index == INDICATOR_COUNT - 1) return "#";
        return String.valueOf((char) ('A' + index - 1));
    }

    @Override
    void initIndicatorTxt() {
        for (int i = 0; i < INDICATOR_COUNT; i++) {
            txtIndicators[i] = (android.widget.TextView) laySideBar.getChildAt(i);
            txtIndicators[i].setText(getIndicatorTxt(i));
        }
    }

    private int slotOf(String indexer) {
        if ("@".equals(indexer)) return 0;
        String key = indexer.toUpperCase(Locale.ENGLISH);
        if (key.length() == 1 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z')
            return key.charAt(0) - 'A' + 1;
        return INDICATOR_COUNT - 1;
    }

    /**
     * Keeps the position of the row that starts the letter (the presenters pass each group's first row).
     */
    @Override
    public void updateIndex(SortContract.Sortable data, int pos) {
        int slot = slotOf(PinyinComparator.getIndexer(data.getPinyin()));
        indexers[slot] = pos;
    }

    /**
     * The letter heading the row at pos: only the first row of a letter has one, the others
     * get null.
     */
    @Override
    public String getIndexer(SortContract.Sortable data, int pos) {
        int slot = slotOf(PinyinComparator.getIndexer(data.getPinyin()));
        return indexers[slot] == pos ? getIndicatorTxt(slot) : null;
    }
}
