package shanks.scgl.common.widget.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import shanks.scgl.factory.presenter.SortContract;
import shanks.scgl.utils.DateTimeUtil;

/**
 * The side bar of the lists sorted by date: the last 27 months, newest first, and "#" for all
 * that is older (28 indicators), with the keys of DateTimeUtil.getYMIndex.
 */
public class DateSortView extends SideBarView {
    private String[] months;

    public DateSortView(Context context) {
        super(context);
    }

    public DateSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String[] months() {
        if (months == null) {
            months = new String[INDICATOR_COUNT];
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < INDICATOR_COUNT - 1; i++) {
                months[i] = DateTimeUtil.getYMIndex(calendar.getTime());
                calendar.add(Calendar.MONTH, -1);
            }
            months[INDICATOR_COUNT - 1] = "#";
        }
        return months;
    }

    @Override
    String getIndicatorTxt(int index) {
        return months()[index];
    }

    @Override
    void initIndicatorTxt() {
        for (int i = 0; i < INDICATOR_COUNT; i++) {
            txtIndicators[i] = (TextView) laySideBar.getChildAt(i);
            // "2024年05月" shows as "05" on the bar, "#" as itself
            String month = getIndicatorTxt(i);
            txtIndicators[i].setText(month.length() > 3 ? month.substring(5, 7) : month);
        }
    }

    /**
     * Keeps the position of the row that starts the month (the presenters pass each group's first row).
     */
    @Override
    public void updateIndex(SortContract.Sortable data, int pos) {
        int slot = slotOf(data);
        if (slot >= 0) indexers[slot] = pos;
    }

    /**
     * The month heading the row at pos: only the first row of a month has one, the others get
     * null.
     */
    @Override
    public String getIndexer(SortContract.Sortable data, int pos) {
        int slot = slotOf(data);
        return slot >= 0 && indexers[slot] == pos ? getIndicatorTxt(slot) : null;
    }

    private int slotOf(SortContract.Sortable data) {
        Date date = data.getDate();
        String key = date == null ? "#" : DateTimeUtil.getYMIndex(date);
        String[] keys = months();
        for (int i = 0; i < INDICATOR_COUNT; i++) {
            if (keys[i].equals(key)) return i;
        }
        return -1;
    }
}
