/*
 * Singleton comparator that orders strings by their first character. Entries starting with "@"
 * sort ahead of all others and entries starting with "#" sort after them. getIndexer gives the
 * first character to group by.
 */
package shanks.scgl.factory.utils;

import android.text.TextUtils;

import java.util.Comparator;

public class PinyinComparator implements Comparator<String> {

    private static PinyinComparator instance = new PinyinComparator();

    private PinyinComparator() {
    }


    /**
     * Static entry point that uses the single shared instance, for callers that need no Comparator
     * object.
     */
    public static int doCompare(String o1, String o2) {
        return instance.compare(o1, o2);
    }

    /**
     * 比较两个字符串大小
     *
     * @param o1 比较消息o1
     * @param o2 比较对象o2
     * @return 0 相同     正数  o1>o2     负数  o1 < o2
     */
    @Override
    public int compare(String o1, String o2) {
        // Empty or null strings sort first and tie with each other, and equal first characters
        // fall back to plain compareTo. Examples: "@a" vs "Z" gives -1, "Z" vs "#a" gives -1, and
        // "#a" vs "@b" gives 1.
        if (TextUtils.isEmpty(o1))
            return TextUtils.isEmpty(o2) ? 0 : -1;
        else if (TextUtils.isEmpty(o2))
            return 1;
        else if (o1.charAt(0) == o2.charAt(0))
            return o1.compareTo(o2);
        else if (o1.startsWith("@") || o2.startsWith("#"))
            return -1;
        else if (o1.startsWith("#") || o2.startsWith("@"))
            return 1;
        else
            return o1.compareTo(o2);
    }

    public static String getIndexer(String data) {
        // Null or empty data is indexed under "#", the same mark whose entries sort last.
        if (TextUtils.isEmpty(data))
            return "#";
        else {
            char firstChar = data.charAt(0);
            return String.valueOf(firstChar);
        }
    }
}
