/*
 * Static string helpers: null and blank normalisation, removal of whitespace, zero-width spaces
 * and a few special characters, tests for Chinese-only or ignorable text, pinyin through
 * ChineseUtil, date normalisation to the 年月日 form, and circled ordinals.
 */
package shanks.scgl.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shanks.scgl.utils.ChineseUtil;

public class StringUtils {

    /**
     * Anchored at both ends, so a match means every character is a CJK ideograph in U+4E00–U+9FA5,
     * one of the listed Chinese or ASCII punctuation marks, or a space; the + means an empty
     * string never matches.
     */
    private static Pattern chPattern =
            Pattern.compile("^[\u4e00-\u9fa5，。：；;、！!？?, \\.]+$");

    /**
     * 返回空字符串为null字符串
     * @param string
     * @return 默认为空字符串""
     */
    public static String replaceNull(String string) {
        return string == null || string.equals("") || string.equals("null") ? "" : string;
    }

    /**
     * 替换字符串中的空白字符
     * @param string
     * @return
     */
    public static String replaceBlank(String string) {
        return string != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(string).replaceAll("") : "";
    }

    public static String replaceUCS(String string) {
        // Strips every zero-width space (U+200B); null becomes an empty string.
        return string != null ? Pattern.compile("\u200b").matcher(string).replaceAll("") : "";
    }

    /**
     * 去除特殊字符
     * @param string
     * @return
     */
    public static String removeSpecialChar(String string) {
        // Removes double quotes, single quotes, semicolons and hyphens; null becomes an empty
        // string.
        return string != null ? Pattern.compile("\"|'|;|-").matcher(string).replaceAll("") : "";
    }

    /**
     * 判断是否全部由中文及标点组成
     * @param string
     * @return
     */
    public static boolean isChineseStr(String string) {
        // A null argument throws NullPointerException; since chPattern is anchored, find() tests
        // the whole string, e.g. "春眠不觉晓。" gives true and "春a" gives false.
        Matcher m = chPattern.matcher(string);
        return m.find();
    }

    /**
     * Toneless upper-case pinyin of the text, "#" when empty (the sort key of names and titles).
     */
    public static String toPinyin(String text) {
        return ChineseUtil.getPinyin(text);
    }

    public static boolean isEmpty(String text){
        // Same rule as replaceNull: the literal text "null" counts as empty, so replaceNull(s) is
        // "" exactly when isEmpty(s) is true.
        return text == null || text.equals("") || text.equals("null");
    }

    /**
     * A Chinese character (the rhyme books hold nothing else).
     */
    public static final Pattern wordPattern = Pattern.compile("[\u3400-\u9fff\uf900-\ufaff]");

    /**
     * A blank or a punctuation mark, nothing to look up.
     */
    public static boolean isIgnorable(String text) {
        // matches() needs the whole string to fit the ChineseUtil.ZH_PUNCTUATION regex; a null
        // argument throws on trim().
        return text.trim().isEmpty() || text.matches(ChineseUtil.ZH_PUNCTUATION);
    }

    public static String getStandardDateString(String date){
        // Empty text, "null", text longer than 11 characters and any text that fails to parse are
        // all returned as given.
        if(isEmpty(date) || date.length() > 11)
            return date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat csdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        SimpleDateFormat nsdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date d;
        try {
            // The parser is chosen by marker: 年 for the Chinese form, a hyphen for the dashed
            // form, otherwise plain digits, e.g. "20190305" parses with yyyyMMdd.
            if(date.contains("年")) {
                d = csdf.parse(date);
            }else if(date.contains("-")){
                d = sdf.parse(date);
            }else {
                d = nsdf.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month and day are zero-padded, e.g. "2019-3-5" becomes "2019年03月05日".
        return String.format(Locale.CHINA, "%4d年%02d月%02d日", year, month, day);
    }

    public static String getSequence(int position){
        // Callers pass a zero-based position, so 0 gives ① and 19 gives ⑳; anything outside 0..19
        // gives an empty string.
        position++;
        if(position < 1 || position > 20) {
            return "";
        }
        switch (position) {
            case 1:
                return "①";
            case 2:
                return "②";
            case 3:
                return "③";
            case 4:
                return "④";
            case 5:
                return "⑤";
            case 6:
                return "⑥";
            case 7:
                return "⑦";
            case 8:
                return "⑧";
            case 9:
                return "⑨";
            case 10:
                return "⑩";
            case 11:
                return "⑪";
            case 12:
                return "⑫";
            case 13:
                return "⑬";
            case 14:
                return "⑭";
            case 15:
                return "⑮";
            case 16:
                return "⑯";
            case 17:
                return "⑰";
            case 18:
                return "⑱";
            case 19:
                return "⑲";
            case 20:
                return "⑳";
        }
        return "";
    }
}
