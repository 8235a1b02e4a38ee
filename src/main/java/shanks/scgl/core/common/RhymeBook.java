/*
 * Enumerates the supported rhyme books and maps each to a display name in either language. VALUES
 * holds the constant names as strings. The two name arrays are indexed by ordinal, so their order
 * must match the declaration order of the constants.
 */
package shanks.scgl.core.common;

public enum RhymeBook
{
    PSY,
    CLZY, ZHXY, ZYYY, JZTY, ZHTY;

    private static final String[] VALUES = { "PSY", "CLZY", "ZHXY", "ZYYY", "JZTY", "ZHTY" };
    private static final String[] NAME_S = { "《平水韵》", "《词林正韵》", "《中华新韵》", "《中原音韵》", "《九州通韵》", "《中华通韵》" };
    private static final String[] NAME_T = { "《平水韻》", "《詞林正韻》", "《中華新韻》", "《中原音韻》", "《九州通韵》", "《中华通韵》" };

    /**
     * Returns the shared static array itself, so changing its elements changes every later lookup.
     */
    public static String[] getValues() {
        return VALUES;
    }

    public static String[] getNames(Lang lang) {
        if (Lang.T == lang) {
            return NAME_T;
        } else {
            return NAME_S;
        }
    }

    public static String getName(RhymeBook book, Lang lang)
    {
        // A null book yields an empty string rather than an exception.
        if (book == null) {
            return "";
        }
        if (Lang.T == lang) {
            return NAME_T[book.ordinal()];
        } else {
            return NAME_S[book.ordinal()];
        }
    }
}
