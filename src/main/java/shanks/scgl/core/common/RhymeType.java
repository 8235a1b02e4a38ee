/*
 * Two rhyme-type constants with parallel string tables. getName indexes the name tables by
 * ordinal, so B maps to element 0 and D to element 1, and a null type gives an empty string. Any
 * lang other than T selects NAMES_S.
 */
package shanks.scgl.core.common;

public enum RhymeType
{
    B, D;
    private static final String[] VALUES = { "B", "D" };
    private static final String[] NAMES_T = { "押部韻", "押單韻" };
    private static final String[] NAMES_S = { "押部韵", "押单韵" };

    public static String[] getValues() {
        return VALUES;
    }

    public static String[] getNames(Lang lang) {
        if (Lang.T == lang) {
            return NAMES_T;
        }
        return NAMES_S;
    }

    public static String getName(RhymeType rhymeType, Lang lang) {
        if (rhymeType == null) {
            return "";
        }

        if (Lang.T == lang) {
            return NAMES_T[rhymeType.ordinal()];
        } else {
            return NAMES_S[rhymeType.ordinal()];
        }
    }

}
