package shanks.scgl.utils;

/**
 * Drops emoji from typed text: surrogate pairs (characters beyond the basic plane) and the
 * symbol blocks, variation selectors and joiners they are built from.
 */
public class EmojiFilter {
    public static String filter(String source) {
        if (source == null) return null;
        StringBuilder out = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            int cp = source.codePointAt(i);
            i += Character.charCount(cp);
            if (!isEmoji(cp)) out.appendCodePoint(cp);
        }
        return out.toString();
    }

    private static boolean isEmoji(int cp) {
        return Character.isSupplementaryCodePoint(cp)
                || (cp >= 0x2600 && cp <= 0x27BF)   // miscellaneous symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // arrows and symbols
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || cp == 0x200D || cp == 0x20E3;    // joiner, keycap
    }
}
