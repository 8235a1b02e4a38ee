/*
 * Converts text to upper-case pinyin without tones through jpinyin. It returns # for null or empty
 * input and when conversion fails. It also holds a regex of punctuation marks.
 */
package shanks.scgl.utils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class ChineseUtil {

    /**
     * Regex alternation over full-width and ASCII punctuation; the ASCII ? and . are escaped so
     * they match literally.
     */
    public final static String ZH_PUNCTUATION = "？|！|，|。|、|；|：|:|\\?|!|;|,|\\.";

    public static String getPinyin(String text) {
        if (text == null || text.isEmpty())
            return "#";
        try {
            // The syllables are joined with an empty separator, so a whole phrase comes back as
            // one unbroken run of letters.
            String pinyin = PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE);
            pinyin = pinyin.toUpperCase();
            pinyin = pinyin.trim();
            return pinyin;
        } catch (PinyinException e) {
            e.printStackTrace();
            return "#";
        }
    }

}
