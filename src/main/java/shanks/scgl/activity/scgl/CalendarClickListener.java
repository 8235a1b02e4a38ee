/*
 * Shows a date picker opened on today and writes the chosen date into the creation date field of
 * the poem info.
 */
package shanks.scgl.activity.scgl;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the creation date of the poem and writes it as yyyy年MM月dd日.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final PoemInfoActivity activity;

    public CalendarClickListener(PoemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Today's date only seeds the dialog; nothing is written until a date is set.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1; %02d pads, so month 0 and day 5
                // give 01月05日.
                activity.createDate.setContent(String.format(Locale.CHINA, "%04d年%02d月%02d日",
                        year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
