/*
 * Formats Date values into display strings and parses date strings back into Date. Shared
 * SimpleDateFormat fields serve the fixed patterns, and the Context's string resources supply the
 * relative and full timestamp formats. The formatters return an empty string for a null date.
 * getTime measures the gap to the current clock and reports the largest non-zero unit, switching
 * to an absolute minute stamp past seven days.
 */
package shanks.scgl.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import shanks.scgl.R;

/**
 * 功能描述：时间和时间戳格式化和转换
 */
public class DateTimeUtil {

    /**
     * With Locale.ENGLISH the digits stay ASCII whatever the device locale is.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH);
    private static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    private static final SimpleDateFormat DATE_FORMAT_YM = new SimpleDateFormat("yyyy年MM月", Locale.ENGLISH);

    /**
     * 返回yyyy年MM月dd日格式
     */
    public static String getDate(Date date) {
        if (date == null) {
            return "";
        }
        return DATE_FORMAT.format(date);
    }

    /**
     * 返回yyyy-MM-dd HH:mm格式
     */
    public static String getMinute(Date date) {
        if (date == null) {
            return "";
        }
        return MINUTE_FORMAT.format(date);
    }

    /**
     * 返回yyyy年MM月格式，早于27个月前的日期返回#
     */
    public static String getYMIndex(Date date) {
        if (date == null) {
            return "";
        }
        // The cut-off is 27 months before the current moment, time of day included, and every
        // older date falls into the single # bucket.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -27);
        if (date.before(calendar.getTime()))
            return "#";
        return DATE_FORMAT_YM.format(date);
    }

    /**
     * general method to show past time:<br/>
     * n seconds ago<br/>
     * n minutes ago<br/>
     * n hours ago<br/>
     * n days ago (up to 7 days)<br/>
     * otherwise yyyy-MM-dd HH:mm<br/>
     */
    public static String getTime(Context context, Date date) {
        if (date == null) {
            return "";
        }

        // span is the number of milliseconds from date to now, and it is negative for a date in
        // the future.
        long span = new Date().getTime() - date.getTime();

        // Each unit is what remains after the larger units are taken out. For example, a span of
        // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, and the result is reported as
        // 1 day ago.
        long pastDays = span / (24 * 3600 * 1000); // 天前
        long pastHours = span / (3600 * 1000) - pastDays * 24; // 小时前
        long pastMinutes = span / (60 * 1000) - pastDays * 24 * 60 - pastHours
                * 60; // 分钟前
        long pastSeconds = span / (1000) - pastDays * 24 * 60 * 60
                - pastHours * 60 * 60 - pastMinutes * 60;

        // A span of 7 whole days still shows as days ago; the absolute format starts at 8.
        if (pastDays > 7) {
            return MINUTE_FORMAT.format(date);
        } else if (pastDays > 0) {
            return String.format(context.getString(R.string.label_days_ago_format), pastDays);
        } else if (pastHours > 0) {
            return String.format(context.getString(R.string.label_hours_ago_format), pastHours);
        } else if (pastMinutes > 0) {
            return String.format(context.getString(R.string.label_minutes_ago_format), pastMinutes);
        } else if (pastSeconds >= 0) {
            return String.format(context.getString(R.string.label_seconds_ago_format), pastSeconds);
        } else {
            return "";
        }

    }

    /**
     * get the days between two dates
     *
     * @param d2 second date(d2 > d1)
     * @param d1 first date
     * @return the days between two dates
     */
    public static int between(Date d2, Date d1) {

        // Whole days are truncated and then one is added, so both ends count. Two identical
        // instants give 1, and 36 hours apart gives 2. If d2 is before d1, truncation goes toward
        // zero, so -36 hours gives 0.
        long diff = d2.getTime() - d1.getTime();

        long length = diff / 1000 / 60 / 60 / 24;

        return (int) (length + 1);
    }

    public static Date getDate(String date) {
        if (TextUtils.isEmpty(date))
            return null;
        // New formatters are built on each call, and the pattern is chosen by a marker in the
        // text. 年 selects the Chinese form, a hyphen selects yyyy-MM-dd, and anything else is read
        // as yyyyMMdd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        try {
            if (date.contains("年"))
                return format1.parse(date);
            else if (date.contains("-"))
                return format.parse(date);
            else
                return format2.parse(date);
        } catch (ParseException e) {
            // Text that does not fit the chosen pattern gives null instead of an exception.
            return null;
        }
    }

    public static Date getStartDate() {
        // GregorianCalendar months are zero-based, so the month argument 8 means the ninth month.
        GregorianCalendar calendar = new GregorianCalendar(2014, 8, 4);
        return calendar.getTime();
    }

    public static String getTimeNow(Context context) {
        Time now = new Time();
        now.setToNow();
        // Time months are zero-based, so one is added before formatting; the six values fill the
        // resource format in order from year to second.
        int year = now.year, month = now.month + 1,
                day = now.monthDay, hour = now.hour,
                min = now.minute, sec = now.second;
        return String.format(context.getString(R.string.label_chinese_time_format), year, month, day, hour, min, sec);
    }
}
